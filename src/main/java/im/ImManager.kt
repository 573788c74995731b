/*
 * Acts as the single ImSdk listener. It turns received and changed message batches into
 * MessageEvents and fans each event out to every registered MessageEventListener, while
 * conversation updates go to ImMessageNotifier instead. It also wraps the SDK's callback-based
 * history query as a suspend call and passes mark-read straight through. Listeners are held
 * strongly until they are removed.
 */
package im

import com.bellenix.xunai.function.im.extra.ImMessageNotifier
import com.chaodong.im.ImSdk
import com.chaodong.im.message.ConversationMsg
import com.chaodong.im.message.ImMessage
import imdata.MessageEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HistoryPage(val messages: List<ImMessage>, val isEnd: Boolean)

/**
 * errorCode is the SDK's code: 0 means success and data is set; any other code leaves data null
 * and makes isFailure true.
 */
class HistoryResult(val data: HistoryPage?, val errorCode: Int) {
    val isFailure: Boolean
        get() = errorCode != 0
}

/**
 * Turns what the SDK reports into [MessageEvent]s for its listeners; conversation updates go to
 * [ImMessageNotifier].
 */
class ImManager private constructor() : ImSdk.Listener {
    private val listeners = ArrayList<MessageEventListener>()

    fun addListener(listener: MessageEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MessageEventListener) {
        listeners.remove(listener)
    }

    fun markAsRead(targetId: String) = ImSdk.markRead(targetId)

    /** Not cancellable: a cancelled caller still resumes with the answer. */
    suspend fun getHistoryMessages(targetId: String, anchor: ImMessage?, limit: Int): HistoryResult =
        suspendCoroutine { cont ->
            ImSdk.history(targetId, anchor, limit) { code, messages, isEnd ->
                cont.resume(HistoryResult(if (code == 0) HistoryPage(messages, isEnd) else null, code))
            }
        }

    fun dispatch(event: MessageEvent) {
        // Iterating a copy lets a listener add or remove listeners during an event without a
        // ConcurrentModificationException.
        ArrayList(listeners).forEach { it.onEvent(event) }
    }

    override fun onReceived(messages: List<ImMessage>) = dispatch(MessageEvent.Received(messages))

    override fun onChanged(messages: List<ImMessage>) = dispatch(MessageEvent.Changed(messages))

    override fun onConversation(msg: ConversationMsg) = ImMessageNotifier.getInstance().post(msg)

    companion object {
        private val instance = ImManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
