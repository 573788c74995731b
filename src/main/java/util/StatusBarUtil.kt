/*
 * Gives the same value as uikit.ScreenUtil.statusBarHeight, exposed as a method.
 */
package util

object StatusBarUtil {
    @JvmStatic
    fun getStatusBarHeight(): Int = uikit.ScreenUtil.statusBarHeight
}
