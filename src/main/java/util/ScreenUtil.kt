/*
 * Forwards statusBarHeight to uikit.ScreenUtil, which gives 0 when the dimen is missing.
 */
package util

object ScreenUtil {
    @JvmStatic
    val statusBarHeight: Int
        get() = uikit.ScreenUtil.statusBarHeight
}
