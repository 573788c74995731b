/*
 * A titled screen for recording a voice signature; start launches it with no extras.
 */
package com.bellenix.xunai.function.voicecard

import android.app.Activity
import android.content.Intent
import com.bellenix.xunai.function.mine.activity.TitleActivity

class VoiceRecordActivity : TitleActivity("录制声音签名") {
    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, VoiceRecordActivity::class.java))
        }
    }
}
