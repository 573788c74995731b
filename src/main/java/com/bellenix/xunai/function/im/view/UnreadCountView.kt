package com.bellenix.xunai.function.im.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import uikit.ScreenUtil

/** The unread-count badge; it moves down out of the notice banner's way while a notice shows. */
class UnreadCountView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun onNoticeShown() {
        translationY = ScreenUtil.dp2px(NOTICE_HEIGHT_DP).toFloat()
    }

    fun onNoticeHidden() {
        translationY = 0f
    }

    private companion object {
        const val NOTICE_HEIGHT_DP = 72f
    }
}
