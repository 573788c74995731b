/*
 * Renders a SimpleVideoPlay player into a TextureView. The texture callbacks give the player a
 * Surface when the texture appears and free it when it goes. The wrapped media listener tracks the
 * first frame and forwards events outward. Attach and detach are passed, with the player, to an
 * optional DetachHandler.
 */
package com.bellenix.xunai.function.videoshow.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.whodm.devkit.media.SimpleMediaListener
import com.whodm.devkit.media.SimpleVideoPlay
import vi.DetachHandler

/**
 * Plays a video address into this view. The detach handler hears when the view leaves or joins
 * the window.
 */
class SimpleVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), TextureView.SurfaceTextureListener {
    private val player = SimpleVideoPlay()
    private var detachHandler: DetachHandler? = null
    private var playerListener: SimpleMediaListener? = null
    private var src: String? = null
    /**
     * Reset on an error and when a different address is played; replaying the same address keeps
     * it.
     */
    private var firstFrameRendered = false

    init {
        // Must be set before the texture exists, or onSurfaceTextureAvailable is missed and the
        // player never gets a surface.
        surfaceTextureListener = this
        player.listener = object : SimpleMediaListener() {
            override fun onRenderedFirstFrame() {
                firstFrameRendered = true
                playerListener?.onRenderedFirstFrame()
            }

            override fun onStateError(what: Int, extra: Int) {
                firstFrameRendered = false
                playerListener?.onStateError(what, extra)
            }

            override fun onAutoCompletion() {
                playerListener?.onAutoCompletion()
            }
        }
    }

    fun setDetachHandler(handler: DetachHandler) {
        detachHandler = handler
    }

    fun setPlayerListener(listener: SimpleMediaListener) {
        playerListener = listener
    }

    /** True once a frame of the current address has shown; it stays after stop(). */
    fun isFirstFrameRendered(): Boolean = firstFrameRendered

    fun play(src: String) {
        // Comparing first means playing the same address again keeps an already shown frame
        // counted.
        if (src != this.src) firstFrameRendered = false
        this.src = src
        player.play(src)
    }

    fun stop() = player.stop()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detachHandler?.onAttached(player)
    }

    override fun onDetachedFromWindow() {
        // The handler runs before super here, and after super in onAttachedToWindow.
        detachHandler?.onDetached(player)
        super.onDetachedFromWindow()
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        player.surface = Surface(texture)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        player.surface?.release()
        player.surface = null
        // Returning true lets the TextureView release the texture, now that the player's Surface
        // is freed and cleared.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
