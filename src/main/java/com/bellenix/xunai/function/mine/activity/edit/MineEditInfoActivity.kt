/*
 * A title-only screen, with a static start helper that opens it without any extras.
 */
package com.bellenix.xunai.function.mine.activity.edit

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.bellenix.xunai.function.mine.activity.TitleActivity

class MineEditInfoActivity : TitleActivity("编辑资料") {
    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, MineEditInfoActivity::class.java))
        }
    }
}
