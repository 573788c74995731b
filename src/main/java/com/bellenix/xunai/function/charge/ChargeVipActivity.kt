package com.bellenix.xunai.function.charge

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.bellenix.xunai.function.mine.activity.TitleActivity

/** The VIP page; no purchase here. */
class ChargeVipActivity : TitleActivity("开通会员") {
    companion object {
        /** source: where the page was opened from. */
        @JvmStatic
        fun start(activity: FragmentActivity, source: Int) {
            activity.startActivity(Intent(activity, ChargeVipActivity::class.java).putExtra("source", source))
        }
    }
}
