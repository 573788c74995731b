package com.bellenix.module_base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A screen's title bar showing its title. */
class TitleBar(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setTitleText(title: String?) {
        text = title
    }
}
