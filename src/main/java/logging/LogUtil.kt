/*
 * Forwards a tagged debug message to logging.Logger.d, which calls Log.d.
 */
package logging

object LogUtil {
    @JvmStatic
    fun log(tag: String, msg: String) = Logger.d(tag, msg)
}
