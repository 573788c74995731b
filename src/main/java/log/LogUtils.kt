/*
 * Debug logging that forwards to sc.Logger.debug, which tags every message "debug".
 */
package log

object LogUtils {
    @JvmStatic
    fun debug(msg: String) = sc.Logger.debug(msg)
}
