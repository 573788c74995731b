/*
 * A centered text view used as a tab label; setTitle only replaces the text.
 */
package com.bellenix.xunai.view.tab

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A tab's title. */
class CommCTab(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
    }

    fun setTitle(title: String) {
        text = title
    }
}
