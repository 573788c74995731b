/*
 * A text view that labels a voice signature with a play or pause mark and its length in seconds.
 */
package com.bellenix.xunai.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bellenix.xunai.function.voicecard.bean.VoiceSignature

/** Shows a voice signature's length and whether it is playing. */
class VoiceSignView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var sign: VoiceSignature? = null
    private var playing = false

    val voiceSign: VoiceSignature? get() = sign

    fun setVoiceSign(sign: VoiceSignature?) {
        this.sign = sign
        // Setting a new signature always returns to the not-playing label.
        reset()
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
        // A null signature shows 0; a 12-second one reads ▶ 12" when idle.
        text = (if (playing) "❚❚ " else "▶ ") + (sign?.duration ?: 0) + "\""
    }

    fun reset() = setPlaying(false)
}
