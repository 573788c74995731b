/*
 * A title-only screen opened by start, which passes the requested tab index as the position extra.
 */
package com.bellenix.xunai.function.mine.activity

import android.app.Activity
import android.content.Intent

class MineLevelActivity : TitleActivity("我的等级") {
    companion object {
        /** position: 0 the level tab, 1 the wealth tab. */
        @JvmStatic
        fun start(activity: Activity, position: Int) {
            activity.startActivity(Intent(activity, MineLevelActivity::class.java).putExtra("position", position))
        }
    }
}
