/*
 * A dialog placed at the bottom of the screen that lists string-resource choices and reports taps
 * by index, or a cancel, to one listener.
 */
package com.bellenix.xunai.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A list of choices at the bottom of the screen. */
class ActionSheet(activity: Activity) : Dialog(activity) {
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onCancel()
    }

    private val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private var listener: OnItemClickListener? = null

    init {
        setContentView(list)
        // Fires on back press or an outside touch, not after an item tap, because tapping an item
        // does not dismiss the sheet.
        setOnCancelListener { listener?.onCancel() }
    }

    fun setItems(items: IntArray) {
        list.removeAllViews()
        items.forEachIndexed { i, item ->
            list.addView(TextView(context).apply {
                setText(item)
                setPadding(48, 32, 48, 32)
                setOnClickListener { listener?.onItemClick(i) }
            })
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * The view argument is ignored; the sheet is placed at the bottom of the window.
     */
    fun showAtView(@Suppress("UNUSED_PARAMETER") view: View) {
        window?.setGravity(Gravity.BOTTOM)
        show()
    }
}
