/*
 * Forwards to logging.Logger.d; debug uses the fixed tag "debug".
 */
package sc

object Logger {
    @JvmStatic
    fun d(tag: String, msg: String) = logging.Logger.d(tag, msg)

    @JvmStatic
    fun debug(msg: String) = logging.Logger.d("debug", msg)
}
