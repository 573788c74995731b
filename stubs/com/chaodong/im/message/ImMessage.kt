// Stand-in for the IM SDK's message.
package com.chaodong.im.message

import java.util.UUID

/** A text message with one peer (targetID); isSelf marks the signed-in user's own. status: 1 sending, 2 sent, 5 failed. */
class ImMessage(var msgID: String, val targetID: String, val content: String?, val isSelf: Boolean, var timestamp: Long) {
    var peerRead = false
    var status = 0

    companion object {
        /** A new outgoing text under a local id; the server's acknowledgement gives it its id and time. */
        @JvmStatic
        fun createText(targetID: String, text: String) =
            ImMessage("local-" + UUID.randomUUID(), targetID, text, true, System.currentTimeMillis())
    }
}
