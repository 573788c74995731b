/*
 * Shows the icon only for levels above 0 (negative levels hide it too) and sets its description,
 * e.g. Lv3 for level 3.
 */
package level

import android.view.View
import android.widget.ImageView

object LevelIconHelper {
    /** Level 0 hides the icon. */
    @JvmStatic
    fun showLevel(view: ImageView, level: Int) {
        view.visibility = if (level > 0) View.VISIBLE else View.GONE
        view.contentDescription = "Lv$level"
    }
}
