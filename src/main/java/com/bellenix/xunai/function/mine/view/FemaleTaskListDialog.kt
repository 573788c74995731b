/*
 * A dialog fragment with a fixed title and message and a button that only dismisses it.
 */
package com.bellenix.xunai.function.mine.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Tells a female user of the tasks that earn gold. */
class FemaleTaskListDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle("女神任务").setMessage("完成认证、上传头像、回复消息可领取金币").setPositiveButton("知道了", null).create()

    companion object {
        private const val TAG = "FemaleTaskListDialog"

        /** Shown once at a time. */
        @JvmStatic
        fun show(manager: FragmentManager) {
            // showNow commits at once, so a second call made right after already finds the tag and
            // does nothing.
            if (manager.findFragmentByTag(TAG) == null) FemaleTaskListDialog().showNow(manager, TAG)
        }
    }
}
