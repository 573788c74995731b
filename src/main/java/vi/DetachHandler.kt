package vi

import com.whodm.devkit.media.SimpleVideoPlay

/** Told when a video view leaves or joins the window, with its player. */
interface DetachHandler {
    fun onDetached(player: SimpleVideoPlay)

    fun onAttached(player: SimpleVideoPlay)
}
