package com.bellenix.xunai.imui.ui.chat

import com.chaodong.im.message.ImMessage
import kotlinx.coroutines.flow.MutableStateFlow

/** One row of the chat: the message and the fields the row shows, refreshed by [update]. */
class ChatMessageItem(message: ImMessage) {
    var message: ImMessage = message
        private set
    val msgId = MutableStateFlow(message.msgID)
    val targetId = MutableStateFlow(message.targetID)
    val timestamp = MutableStateFlow(message.timestamp)
    val status = MutableStateFlow(message.status)
    val peerRead = MutableStateFlow(message.peerRead)
    val showTime = MutableStateFlow(false)

    fun update(message: ImMessage) {
        this.message = message
        msgId.value = message.msgID
        targetId.value = message.targetID
        timestamp.value = message.timestamp
        status.value = message.status
        peerRead.value = message.peerRead
    }

    fun updatePeerRead(read: Boolean) {
        peerRead.value = read
    }

    /** Rows rebind from the fields on every state, so nothing more is needed here. */
    fun notifyFieldChanged(fieldId: Int, force: Boolean) {}

    override fun toString() = "ChatMessageItem(${msgId.value}, ${message.content})"
}
