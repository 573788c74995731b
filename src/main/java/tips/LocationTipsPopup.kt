/*
 * A wrap-content popup with one tip text, dropped down under whichever view show receives.
 */
package tips

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.bdlb.dekun.R

/** Tells how a location is shown, under the view tapped. */
class LocationTipsPopup(activity: Activity) {
    /**
     * The trailing true makes the popup focusable, so key events such as back go to it.
     */
    private val popup = PopupWindow(
        TextView(activity).apply { setText(R.string.space_location_tips) },
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    )

    fun show(view: View) = popup.showAsDropDown(view)
}
