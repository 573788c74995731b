/*
 * A confirm dialog before blacklisting. Only the positive button calls the listener; cancel just
 * closes it.
 */
package com.bellenix.xunai.function.space.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bdlb.dekun.R
import confirm.OnConfirmListener

/** Asks before blacklisting; confirming calls the listener. */
class AddBlacklistDialogFragment : DialogFragment() {
    /**
     * Held only in this instance and not restored after recreation, so a recreated dialog's
     * confirm does nothing until the listener is set again.
     */
    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.space_blacklist_tip)
        .setNegativeButton(R.string.space_cancel, null)
        .setPositiveButton(R.string.add_blacklist) { _, _ -> listener?.onConfirm() }
        .create()
}
