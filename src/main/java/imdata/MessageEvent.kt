package imdata

import com.chaodong.im.message.ImMessage

sealed class MessageEvent {
    class Received(val messages: List<ImMessage>) : MessageEvent()
    class Changed(val messages: List<ImMessage>) : MessageEvent()
    /** oldMsgId is the id the message had before this send. */
    class SendUpdate(
        val targetId: String, val message: ImMessage, val sendResult: SendResult,
        val oldMsgId: String?, val isResend: Boolean, val isRefreshing: Boolean
    ) : MessageEvent()
}
