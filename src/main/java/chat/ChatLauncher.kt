/*
 * Opens a chat with a user by delegating straight to ChatHelper.openChat.
 */
package chat

import android.app.Activity
import mf.ChatHelper

object ChatLauncher {
    @JvmStatic
    fun startChat(activity: Activity, uid: String, nick: String?, avatar: String?) =
        ChatHelper.openChat(activity, uid, nick, avatar)
}
