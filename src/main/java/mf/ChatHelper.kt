/*
 * Starts ChatActivity with the intent that its own intent() builds from uid, nick and avatar.
 */
package mf

import android.content.Context
import com.bellenix.xunai.imui.ui.chat.ChatActivity

object ChatHelper {
    @JvmStatic
    fun openChat(context: Context, uid: String, nick: String?, avatar: String?) {
        context.startActivity(ChatActivity.intent(context, uid, nick, avatar))
    }
}
