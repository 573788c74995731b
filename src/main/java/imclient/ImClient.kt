/*
 * Wraps ImSdk for login, sending, deleting and saving messages. Login installs ImManager as the
 * SDK listener. Each send reports through ImManager twice: first a SendUpdate with Progress and
 * isRefreshing true before the SDK call, then one with the final SendResult after it. Login and
 * delete answer through LiveData, and sends answer as suspend results.
 */
package imclient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.chaodong.im.ImSdk
import com.chaodong.im.message.ImMessage
import im.ImManager
import imdata.LoginState
import imdata.MessageEvent
import imdata.OperationState
import imdata.SendResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The IM connection: login, and sending that reports each step as a SendUpdate. */
class ImClient private constructor() {
    fun getLoginState(): LoginState = if (ImSdk.me != null) LoginState.Connected else LoginState.Disconnected

    /** Pushes from the SDK go to [ImManager] from here on. */
    fun login(uid: String?): LiveData<OperationState> {
        val state = MutableLiveData<OperationState>()
        ImSdk.listener = ImManager.getInstance()
        // Only code 0 posts Success; a failed login leaves the LiveData without a value.
        ImSdk.login(uid) { if (it == 0) state.value = OperationState.Success }
        return state
    }

    suspend fun sendMessage(message: ImMessage) = send(message, false)

    suspend fun resendMessage(message: ImMessage) = send(message, true)

    /** Reports Progress (refreshing), then the server's answer. */
    private suspend fun send(message: ImMessage, resend: Boolean): SendResult {
        // Kept so both SendUpdates carry the id from before sending, even if the send changes
        // msgID.
        val oldId = message.msgID
        val manager = ImManager.getInstance()
        // Set before the Progress event, so listeners already see the new status.
        message.status = 1
        manager.dispatch(MessageEvent.SendUpdate(message.targetID, message, SendResult.Progress, oldId, resend, true))
        // Resumes once with the SDK's answer: code 0 gives Success, and any other code gives a
        // Failure holding the code and the error text.
        val result = suspendCoroutine<SendResult> { cont ->
            ImSdk.send(message) { code, error ->
                cont.resume(if (code == 0) SendResult.Success(message) else SendResult.Failure(code, error, message))
            }
        }
        manager.dispatch(MessageEvent.SendUpdate(message.targetID, message, result, oldId, resend, false))
        return result
    }

    fun deleteMessage(message: ImMessage): LiveData<OperationState> {
        val state = MutableLiveData<OperationState>()
        ImSdk.delete(message) { state.value = OperationState.Success }
        return state
    }

    fun saveMessage(message: ImMessage) = ImSdk.save(message)

    companion object {
        private val instance = ImClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
