/*
 * A wrap-content text popup, shown as a drop-down under the view last passed to attach.
 */
package popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.bdlb.dekun.R

/** A bubble under its anchor that tells how to play a voice signature. */
class GuidePopup(activity: Activity, @Suppress("UNUSED_PARAMETER") listener: Listener) {
    interface Listener

    private var anchor: View? = null
    private val popup = PopupWindow(
        TextView(activity).apply { setText(R.string.space_voice_guide) },
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    fun attach(view: View) {
        anchor = view
    }

    fun show() {
        // Does nothing until attach has supplied an anchor, and again after onDestroy clears it.
        anchor?.let { popup.showAsDropDown(it) }
    }

    fun autoCompletion() = popup.dismiss()

    fun onDestroy() {
        // Dismisses the popup and drops the anchor, so the popup no longer holds the view.
        popup.dismiss()
        anchor = null
    }
}
