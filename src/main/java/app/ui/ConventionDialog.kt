/*
 * Shows a title-and-text dialog with a confirm button that does nothing and a button that routes
 * to detailUrl, at most once: show() skips exempt users and any run where the stored flag is
 * already set.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import com.bdlb.dekun.R
import dialog.BaseDialog
import prefs.SpUtil
import route.Router
import user.UserGenderHelper

class ConventionDialog(context: Context, private val detailUrl: String?) : BaseDialog(context) {
    init {
        setAutoDismiss(true)
        setTitle(R.string.convention_dialog_title)
        setContent(R.string.convention_dialog_content)
        setContentGravity(Gravity.START)
        setConfirmButton(R.string.fine) {
            // DO NOTHING
        }
        setSecondaryButton(R.string.view_details) {
            Router.open(context, detailUrl)
        }
    }

    override fun level(): Int = 5000

    override fun show() {
        if (UserGenderHelper.isExempt()) {
            return
        }
        val spInstance = SpUtil.getInstance(context)
        val showed = spInstance.getBoolean("common_convention_dialog_showed", false)
        if (showed) {
            // 显示展示过，不再显示
            return
        }
        // The flag is saved before super.show(), so the dialog counts as shown as soon as show()
        // gets this far.
        spInstance.putBoolean("common_convention_dialog_showed", true)
        spInstance.save()

        super.show()
    }
}
