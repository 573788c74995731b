package com.bellenix.xunai.function.report

import android.app.Activity
import android.content.Intent
import com.bellenix.xunai.function.mine.activity.TitleActivity

class ReportActivity : TitleActivity("举报") {
    companion object {
        /** from: the page reporting (8 the user page); type: what is reported (0 the user). */
        @JvmStatic
        fun start(activity: Activity, uid: String, from: Int, type: Int) {
            activity.startActivity(
                Intent(activity, ReportActivity::class.java).putExtra("uid", uid).putExtra("from", from).putExtra("type", type)
            )
        }
    }
}
