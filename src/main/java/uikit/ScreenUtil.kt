/*
 * Screen metrics read from the system Resources rather than from an app context.
 */
package uikit

import android.content.res.Resources
import kotlin.math.roundToInt

object ScreenUtil {
    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    val statusBarHeight: Int
        get() {
            val res = Resources.getSystem()
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            // 0 when the platform dimen is not found.
            return if (id > 0) res.getDimensionPixelSize(id) else 0
        }

    /**
     * For example, 10dp at density 2.75 is 27.5, which rounds to 28.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
