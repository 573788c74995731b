/*
 * Sets a left compound drawable at its intrinsic size and clears the other three.
 */
package viewext

import android.widget.TextView
import androidx.annotation.DrawableRes

object TextViewHelper {
    @JvmStatic
    fun setDrawableLeft(view: TextView, @DrawableRes id: Int) = view.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}
