package com.bellenix.xunai.function.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bdlb.dekun.R

/** The invite card: its tips and the reward marquee line. */
class MineInviteView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** Restarts the marquee line's scrolling. */
    fun refresh() {
        findViewById<View>(R.id.mine_tv_marquee).isSelected = true
    }
}
