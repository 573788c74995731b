// Stand-in for the devkit media library's player: plays one address with android.media.MediaPlayer.
package com.whodm.devkit.media

import android.media.MediaPlayer
import android.view.Surface
import com.whodm.devkit.schedule.HttpConfig

class SimpleVideoPlay {
    var listener: BaseMediaListener? = null
    private var player: MediaPlayer? = null
    private var src: String? = null

    /** Where video frames go; null plays the sound only. */
    var surface: Surface? = null
        set(value) {
            field = value
            player?.setSurface(value)
        }

    /** True from play() until stop(), completion or an error. */
    val isPlaying: Boolean get() = player != null

    /** Plays src (relative addresses are on the app's server); the address already playing goes on. */
    fun play(src: String) {
        if (player != null && src == this.src) return
        stop()
        this.src = src
        val p = MediaPlayer()
        player = p
        surface?.let { p.setSurface(it) }
        p.setOnPreparedListener { it.start() }
        p.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) (listener as? SimpleMediaListener)?.onRenderedFirstFrame()
            false
        }
        p.setOnCompletionListener {
            stop()
            listener?.onAutoCompletion()
        }
        p.setOnErrorListener { _, what, extra ->
            error(what, extra)
            true
        }
        try {
            p.setDataSource(HttpConfig.resolve(src))
            p.prepareAsync()
        } catch (e: Exception) {
            error(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    fun stop() {
        player?.release()
        player = null
    }

    private fun error(what: Int, extra: Int) {
        stop()
        (listener as? SimpleMediaListener)?.onStateError(what, extra)
    }
}
