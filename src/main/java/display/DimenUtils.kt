/*
 * Converts dp to whole pixels by delegating to uikit.ScreenUtil.dp2px.
 */
package display

object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = uikit.ScreenUtil.dp2px(dp)
}
