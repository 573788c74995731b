package call

import com.tencent.liteav.trtccalling.model.TUICalling

object CallLauncher {
    /** type: 0 audio, 1 video; source: a TUICalling.Source ordinal; from: the page calling. */
    @JvmStatic
    fun startCall(uid: String, type: Int, source: Int, @Suppress("UNUSED_PARAMETER") from: Int) =
        TUICalling.call(arrayOf(uid), TUICalling.Type.values()[type], TUICalling.Source.values()[source])
}
