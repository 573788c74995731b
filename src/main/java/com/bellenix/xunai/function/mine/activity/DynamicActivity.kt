/*
 * A title-only screen, with a static start helper that opens it without extras.
 */
package com.bellenix.xunai.function.mine.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity

class DynamicActivity : TitleActivity("我的动态") {
    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, DynamicActivity::class.java))
        }
    }
}
