package useraction

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.bdlb.dekun.R

object TipDialogHelper {
    /** The server's message; its one button (or cancelling) calls done. */
    @JvmStatic
    fun showBlockedTip(msg: String?, activity: Activity, done: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(msg)
            .setPositiveButton(R.string.space_got_it) { _, _ -> }
            .setOnDismissListener { done() }
            .show()
    }
}
