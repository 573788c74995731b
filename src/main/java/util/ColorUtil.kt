/*
 * Forwards to ek.ColorUtils.getColor, which resolves against the application context.
 */
package util

import androidx.annotation.ColorRes

object ColorUtil {
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ek.ColorUtils.getColor(id)
}
