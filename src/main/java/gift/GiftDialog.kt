/*
 * Builds a vertical dialog in code with the avatar, a honey line formatted from honeyNum, and a
 * send text; clicking the send text closes the dialog and then calls onSend.
 */
package gift

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bdlb.dekun.R
import util.ImageLoader

/** Offers to send the user a gift: shows their avatar and honey; the send button calls onSend. */
class GiftDialog(activity: Activity, avatar: String?, honeyNum: String, onSend: () -> Unit) : Dialog(activity) {
    init {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(ImageView(activity).also { ImageLoader.load(avatar, it) })
        layout.addView(TextView(activity).apply { text = context.getString(R.string.space_honey, honeyNum) })
        layout.addView(TextView(activity).apply {
            setText(R.string.space_send_gift)
            setOnClickListener {
                // Dismissed first, so the dialog is already closed before onSend runs, even if
                // onSend throws.
                dismiss()
                onSend()
            }
        })
        setContentView(layout)
    }
}
