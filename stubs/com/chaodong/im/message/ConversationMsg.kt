// Stand-in for the IM SDK's conversation update (sent with each incoming message).
package com.chaodong.im.message

class ConversationMsg(val targetID: String, val avatar: String?, val unreadCount: Int)
