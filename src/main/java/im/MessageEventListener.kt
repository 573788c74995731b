/*
 * Callback through which ImManager.dispatch hands each MessageEvent to its subscribers.
 */
package im

import imdata.MessageEvent

interface MessageEventListener {
    fun onEvent(messageEvent: MessageEvent)
}
