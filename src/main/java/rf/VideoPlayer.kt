/*
 * Plays the voice sign of the bound VoiceSignView through a SimpleVideoPlay and mirrors the
 * playing state on the view. The player's completion and error callbacks both route into
 * autoCompletion, which stops playback, clears the view's playing flag and notifies the listener.
 */
package rf

import android.content.Context
import com.bellenix.xunai.view.VoiceSignView
import com.whodm.devkit.media.BaseMediaListener
import com.whodm.devkit.media.SimpleMediaListener
import com.whodm.devkit.media.SimpleVideoPlay

/**
 * Plays the bound VoiceSignView's voice signature and shows it playing. Completion, an error or
 * autoCompletion() stops it and tells the listener.
 */
class VideoPlayer(@Suppress("UNUSED_PARAMETER") context: Context, private val listener: BaseMediaListener) {
    private val play = SimpleVideoPlay()
    private var view: VoiceSignView? = null
    val isPlaying: Boolean get() = play.isPlaying

    init {
        play.listener = object : SimpleMediaListener() {
            override fun onAutoCompletion() = autoCompletion()

            override fun onStateError(what: Int, extra: Int) = autoCompletion()
        }
    }

    fun bindView(view: VoiceSignView) {
        this.view = view
    }

    fun start() {
        // With no bound view, voice sign or src, start returns without changing anything.
        val src = view?.voiceSign?.src ?: return
        view?.setPlaying(true)
        play.play(src)
    }

    fun autoCompletion() {
        play.stop()
        view?.setPlaying(false)
        listener.onAutoCompletion()
    }

    /**
     * Only stops playback; it leaves the view's flag and the listener untouched.
     */
    fun onDestroy() = play.stop()
}
