// Stand-in for the call SDK's TUICalling (no call service here): its kinds, and a call that is only logged.
package com.tencent.liteav.trtccalling.model

import android.util.Log

interface TUICalling {
    enum class Type { AUDIO, VIDEO }

    enum class Source { NORMAL }

    companion object {
        fun call(userIds: Array<String>, type: Type, source: Source) =
            Log.i("TUICalling", "call ${userIds.joinToString()} $type $source")
    }
}
