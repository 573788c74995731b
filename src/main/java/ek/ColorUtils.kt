/*
 * Resolves a color resource to an ARGB int through ContextCompat and BaseApplication's context.
 */
package ek

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bellenix.module_base.BaseApplication

object ColorUtils {
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(BaseApplication.getContext(), id)
}
