package ad

import android.content.Context
import android.media.AudioManager
import com.bellenix.module_base.BaseApplication

object AppSession {
    @JvmStatic
    fun getInstance(): AppSession = this

    /** Busy while a call holds the audio; videos do not start then. */
    fun isBusy(): Boolean {
        val mode = (BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
