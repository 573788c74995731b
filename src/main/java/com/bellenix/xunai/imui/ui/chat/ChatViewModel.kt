/*
 * Holds one conversation's messages for a chat screen, with the newest at index 0, and publishes
 * them as ChatViewState through uiState. History pages are fetched in a coroutine from ImManager
 * and appended at the tail. Live events from the registered MessageEventListener insert rows at
 * the head or update them in place. messageList and messageIdMap are shared state that every add,
 * remove and re-key keeps in step, and the map's keys keep overlapping pages from adding rows
 * twice. Sends, resends and deletes go through ImClient after checkLogin, send progress returns as
 * SendUpdate events, and release must be called to unregister the listener.
 */
package com.bellenix.xunai.imui.ui.chat

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.chaodong.im.message.ImMessage
import com.bellenix.xunai.imui.ImUi
import im.ImManager
import im.MessageEventListener
import imclient.ImClient
import imdata.LoginState
import imdata.MessageEvent
import imdata.OperationState
import imdata.SendResult
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import toast.ToastUtil

/** VM，负责两大职责：
 * 1. 与 [ImManager] 同步，按需加载历史消息；
 * 2. 以协程方式发起发送请求并维护消息状态，输出 [ChatViewState]。
 */
open class ChatViewModel(
    targetID: String
) : ViewModel(), MessageEventListener {

    private val TAG = ChatViewModel::class.java.simpleName

    /**
     * The one history load in flight; loadMoreMessage refuses to start another while this is set,
     * unless forced.
     */
    private var job: Job? = null
    protected val imManager = ImManager.getInstance()
    val uiState = MutableStateFlow(ChatViewState(emptyList(), true, false, false))
    protected val messageList: MutableList<ChatMessageItem> = ArrayList()
    /**
     * Used as a set of known message ids, since every value stored is Unit; attachHistoryMessages
     * checks it to skip messages already shown.
     */
    protected val messageIdMap = LinkedHashMap<String, Any>()
    /**
     * Counts consecutive history loads that added nothing, capped at maxPageCount, and widens the
     * next request; any load that adds new messages resets it to 0.
     */
    protected var pageIndex = 0
        private set
    protected val pageSize = 20
    protected val maxMessages = pageSize * 2
    protected var pageStep = pageSize
        private set
    private var maxPageCount = 10
    protected val refreshWhat = 1
    private var loginRetryCount = 0
    private val refreshDelayMillis = 200L
    protected var targetId: String = targetID
        private set
    /**
     * Debounces read receipts: each markMessageAsRead posts a delayed message, and the first one
     * to fire drops the rest still queued. A burst of calls within 200 ms therefore yields one
     * markAsRead for the current target.
     */
    protected val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == refreshWhat) {
                removeMessages(refreshWhat)
                imManager.markAsRead(targetId)
            }
        }
    }

    /**
     * Attached to every coroutine launched here, so a failed load or send is logged and its stack
     * trace printed instead of crashing.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.d(TAG, "-----------------------CoroutineExceptionHandler start-----------------------")
            exception.printStackTrace()
            Logger.d(TAG, "-----------------------CoroutineExceptionHandler end-----------------------")
        }
    }
    /**
     * Scratch set reused and cleared by each dedupeMessageList call.
     */
    private val seenIds = HashSet<String>()


    /**
     * The listener stays attached until release is called; onCleared does not remove it.
     */
    init {
        imManager.addListener(this)
        markMessageAsRead()
    }

    /**
     * Without force, a load is refused once pageIndex reaches 10, while another load runs, or
     * after the state reports isEnd. With force, the running job is cancelled first and all three
     * checks are skipped.
     */
    fun loadMoreMessage(force: Boolean = false) {
        if (force) {
            job?.cancel()
            job = null
        } else if (pageIndex >= maxPageCount) {
            return
        }
        if (!force && (job != null || uiState.value.isEnd)) {
            return
        }
        loadHistoryMessages()
    }

    protected open fun markMessageAsRead(force: Boolean = false) {
        if (force) {
            imManager.markAsRead(targetId)
        } else {
            handler.sendEmptyMessageDelayed(refreshWhat, refreshDelayMillis)
        }
    }

    protected val lastMessage: ChatMessageItem?
        get() = messageList.lastOrNull()

    /**
     * Rows for another target are dropped silently, so the list never mixes conversations; a
     * negative index appends at the tail.
     */
    private fun addMessageToList(message: ChatMessageItem, index: Int = -1) {
        val msgId = message.msgId.value
        if (message.targetId.value != targetId) {
            return
        }
        if (index >= 0) {
            messageList.add(index, message)
        } else {
            messageList.add(message)
        }
        messageIdMap[msgId] = Unit
    }

    private fun removeMessageAt(index: Int, updateState: Boolean = true) {
        if (index >= messageList.size || index < 0) {
            return
        }
        val removed = messageList.removeAt(index)
        messageIdMap.remove(removed.msgId.value)
        if (updateState) {
            updateViewState()
        }
    }

    /**
     * Matches by id rather than by identity, so a different object carrying the same msgId still
     * removes the listed row.
     */
    protected fun removeMessage(message: ChatMessageItem, updateState: Boolean = true) {
        val msgId = message.msgId.value
        if (message.targetId.value != targetId) {
            return
        }
        messageList.firstOrNull { it.msgId.value == msgId }?.let {
            messageList.remove(it)
        }
        messageIdMap.remove(msgId)
        if (updateState) {
            updateViewState()
        }
    }

    fun retrySend(owner: AppCompatActivity, message: ChatMessageItem, end: (() -> Unit)?) {
        sendMessageAsync(owner, message, true, end)
    }

    fun forceRefreshViewState() {
        updateViewState(isRefreshing = true)
    }

    open fun sendMessage(
        owner: AppCompatActivity,
        msg: ChatMessageItem,
        retry: Boolean = false
    ) {
        sendMessageAsync(owner, msg, retry, null)
    }

    /**
     * The login check runs before the launch, so a logged-out send changes no status and never
     * calls end. Once launched, end runs on completion whether the coroutine finished, threw or
     * was cancelled.
     */
    protected open fun sendMessageAsync(
        owner: AppCompatActivity, msg: ChatMessageItem,
        retry: Boolean, end: (() -> Unit)?
    ) {
        if (!checkLogin()) {
            return
        }
        viewModelScope.launch(exceptionHandler) {
            // The id is read before sending so the row can be re-keyed afterwards if sending gives
            // the message a new id.
            val msgId = msg.msgId.value
            // A true result from this hook stops the send before the status changes; the base
            // version returns false, so sending goes ahead.
            if (canSendMessage(owner, msg, retry)) {
                return@launch
            }
            msg.status.value = 1
            if (retry) {
                ImClient.getInstance().resendMessage(msg.message)
            } else {
                ImClient.getInstance().sendMessage(msg.message)
            }
            tryUpdateOldMsg(msgId)
        }.invokeOnCompletion {
            end?.invoke()
        }
    }

    protected open suspend fun canSendMessage(
        activity: AppCompatActivity,
        message: ChatMessageItem,
        retry: Boolean
    ): Boolean {
        return false
    }

    protected fun setJobValue(job: Job?) {
        this.job = job
    }

    /**
     * Re-keys a row after its message id changed: the row is found under the old id, refreshed
     * from its own message, and its map entry moved to the current id. With moveFirst the row is
     * also moved to index 0. Returns false when no row has the old id.
     */
    protected fun tryUpdateOldMsg(msgId: String?, moveFirst: Boolean = false): Boolean {
        val matchItem = messageList.firstOrNull { it.msgId.value == msgId }
        if (matchItem != null) {
            matchItem.update(matchItem.message)
            messageIdMap.remove(msgId)
            messageIdMap[matchItem.msgId.value] = Unit
        }
        if (moveFirst && matchItem != null) {
            messageList.remove(matchItem)
            messageList.add(0, matchItem)
        }
        return matchItem != null
    }

    fun updateMessage(message: ImMessage) {
        if (message.targetID != targetId) {
            return
        }
        messageList.firstOrNull { it.msgId.value == message.msgID }?.let {
            it.update(message)
        }
    }

    /**
     * Sets the peer-read flag on both the item and its message, then refreshes the item from that
     * message so the two agree.
     */
    fun markPeerRead(readId: String?, targetId: String) {
        if (targetId != this.targetId) {
            return
        }
        val message = messageList.firstOrNull { it.msgId.value == readId }
        message?.updatePeerRead(true)
        message?.message?.peerRead = true
        message?.update(message.message)
    }

    /**
     * Skips every message whose id is already known, then appends the rest in their given order at
     * the tail.
     */
    protected open fun attachHistoryMessages(
        newMessageList: List<ImMessage>, isAllLoaded: Boolean, isEnd: Boolean,
        fromRefresh: Boolean
    ) {
        val tempList = ArrayList<ImMessage>()
        newMessageList.forEach {
            if (!messageIdMap.containsKey(it.msgID)) {
                tempList.add(it)
                messageIdMap[it.msgID] = Unit
            }
        }
        if (tempList.isNotEmpty()) {
            // New rows reset the backoff. A page with nothing new bumps pageIndex, so the next
            // request asks for more, e.g. 20 + 2 * 20 = 60 rows after two empty pages.
            pageIndex = 0
            lastMessage?.let {
                // The list runs newest to oldest, so the old tail gets a time label when it is
                // more than a minute newer than the first incoming message.
                val seconds = secondsBetween(
                    it.timestamp.value!!, tempList.first().timestamp
                )
                if (seconds > 60) {
                    it.showTime.value = true
                }
            }
            // 间隔超过60秒或连续10条未显示时间时显示一次时间
            var count = 1
            // count tracks unlabelled rows in a run. The oldest row of the page is always
            // labelled, and after nine unlabelled rows in a row the tenth is labelled. Example:
            // rows at 300 s, 250 s and 100 s label the 250 s row (150 s gap) and the 100 s row
            // (last), but not the 300 s row (50 s gap).
            for ((index, message) in tempList.withIndex()) {
                val nextMsg = tempList.getOrNull(index + 1)
                val item = createMessageItem(message)
                addMessageToList(item)
                if (nextMsg == null) {
                    item.showTime.value = true
                    count = 1
                    continue
                }
                if (secondsBetween(item.timestamp.value!!, nextMsg.timestamp) > 60) {
                    item.showTime.value = true
                    count = 1
                } else if (count >= 10) {
                    item.showTime.value = true
                    count = 1
                } else {
                    count++
                }
            }
        } else {
            pageIndex = (pageIndex + 1).coerceAtMost(maxPageCount)
        }
        updateViewState(isAllLoaded, isEnd, fromRefresh)
    }

    /**
     * Each message goes to index 0 and gets a time label when the list was empty or it is over 60
     * s newer than the current head. A message already listed is refreshed and inserted again at
     * the head. dedupeMessageList later keeps only the copy nearest index 0, which in effect moves
     * the row to the front.
     */
    protected open fun attachNewMessage(
        newMessage: List<ImMessage>, immediate: Boolean, updateState: Boolean = true
    ) {
        newMessage.forEach {
            if (it.targetID != targetId) {
                return
            }
            val msgId = it.msgID
            val isContain = messageIdMap.containsKey(msgId)
            val oldItem = if (isContain) {
                messageList.firstOrNull { msg -> msg.msgId.value == msgId }
            } else {
                null
            }
            val item = oldItem ?: createMessageItem(it)
            if (oldItem != null) {
                item.update(it)
            }
            val firstMessage = messageList.getOrNull(0)
            if (firstMessage == null) {
                item.showTime.value = true
            } else if (secondsBetween(item.timestamp.value!!, firstMessage.timestamp.value!!) > 60) {
                item.showTime.value = true
            }
            addMessageToList(item, 0)
        }
        if (updateState) {
            updateViewState(isRefreshing = immediate)
        }
    }

    private fun loadHistoryMessages() {
        val job = viewModelScope.launch(exceptionHandler) {
            // The first load, made while the list is empty, asks for 40 messages and replaces the
            // list. Later loads page back from the current tail with pageSize + pageIndex *
            // pageStep rows, at most 20 + 10 * 20 = 220.
            val immediate = lastMessage == null
            val limit = if (lastMessage == null) maxMessages else pageSize + pageIndex * pageStep
            val preTargetId = targetId
            val loadResult =
                imManager.getHistoryMessages(preTargetId, lastMessage?.message, limit)
            // If switchTarget ran while the query was suspended, the result belongs to the old
            // conversation and is discarded.
            if (preTargetId != targetId) {
                return@launch
            }
            if (loadResult.isFailure) {
                val errorCode = loadResult.errorCode
                // Error code 1 also sets isEnd, which blocks every later non-forced
                // loadMoreMessage; other failures leave paging open.
                if (errorCode == 1) {
                    ToastUtil.show("用户不存在")
                    updateViewState(false, true)
                } else {
                    updateViewState(false, false)
                }
            } else {
                if (immediate) {
                    messageList.clear()
                    messageIdMap.clear()
                }
                // isAllLoaded is passed as the inverse of isEnd, and isRefreshing is true only for
                // the first page.
                val isEnd = loadResult.data!!.isEnd
                attachHistoryMessages(loadResult.data!!.messages, !isEnd, isEnd, immediate)
                markMessageAsRead()
            }
        }
        // Clearing the job when it completes lets the next loadMoreMessage call start a fresh
        // fetch. A load cancelled by a forced one leaves the newer job in place.
        job.invokeOnCompletion {
            if (this.job === job) this.job = null
        }
        this.job = job
    }

    /**
     * Returns time1 minus time2 in whole seconds, truncated toward zero, so the result is negative
     * when time1 is older.
     */
    private fun secondsBetween(time1: Long, time2: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(time1 - time2)
    }

    override fun onEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is MessageEvent.Received -> {
                val myMessages = ArrayList<ImMessage>()
                messageEvent.messages.forEach {
                    if (it.targetID == targetId) {
                        myMessages.add(it)
                    }
                }
                // Called even when nothing matched, so the state is republished with isRefreshing
                // set.
                attachNewMessage(myMessages, true)
                if (myMessages.isNotEmpty()) {
                    markMessageAsRead()
                }
            }

            is MessageEvent.Changed -> {
                messageEvent.messages.forEach {
                    if (it.targetID != targetId) {
                        return@forEach
                    }
                    updateMessage(it)
                    markMessageAsRead()
                }
            }

            is MessageEvent.SendUpdate -> {
                handleMessageUpdate(messageEvent)
            }
        }
    }

    /**
     * Handles send progress. When the reported id is unknown, the row is first looked up by
     * oldMsgId and re-keyed; if no such row exists, the message is inserted at the head without
     * publishing state yet.
     */
    protected open fun handleMessageUpdate(event: MessageEvent.SendUpdate) {
        if (event.targetId != targetId) {
            return
        }
        val message = event.message
        val status = event.sendResult
        var shouldRefresh = false
        if (!messageIdMap.containsKey(message.msgID)) {
            val oldMsgId = event.oldMsgId
            // The row jumps to the head only for a resend whose event asks for refreshing.
            val moveFirst = event.isResend && event.isRefreshing
            val updated = tryUpdateOldMsg(oldMsgId, moveFirst)
            val withAnim = moveFirst && updated
            messageIdMap[message.msgID] = Unit
            if (!updated) {
                attachNewMessage(listOf(message), true, false)
            }
            shouldRefresh = withAnim
        }
        val index = messageList.indexOfFirst { it.msgId.value == message.msgID }
        if (index < 0) {
            return
        }
        // Each outcome decides whether to republish; progress events republish only when the event
        // asks for refreshing.
        if (status is SendResult.Success) {
            val item = messageList[index]
            item.update(status.message!!)
            shouldRefresh = true
            onMessageUpdated(index, item)
        } else if (status is SendResult.Progress) {
            shouldRefresh = event.isRefreshing
        } else if (status is SendResult.Failure) {
            when {
                // Code 3 drops the row, and removeMessageAt publishes the state itself, so the
                // hook and the shared refresh below are skipped.
                status.code == 3 -> {
                    ToastUtil.show("消息出现错误")
                    removeMessageAt(index)
                    return
                }

                status.code == 2 -> {
                    ToastUtil.show(status.errorMsg)
                }
            }
            shouldRefresh = true
            val item = messageList[index]
            item.update(status.message!!)
            item.notifyFieldChanged(31, true)
        }
        onSendResult(status)
        if (shouldRefresh) {
            updateViewState(isRefreshing = event.isRefreshing)
        }
    }

    fun deleteMessage(owner: LifecycleOwner, message: ChatMessageItem) {
        deleteMessage(owner, message, true)
    }

    /**
     * The row disappears only after the delete operation reports success. With removeRow false,
     * the delete is issued and its result is not observed.
     */
    protected fun deleteMessage(
        owner: LifecycleOwner,
        message: ChatMessageItem,
        removeRow: Boolean
    ) {
        if (!checkLogin()) {
            return
        }
        val data = ImClient.getInstance().deleteMessage(message.message)
        if (removeRow) {
            data.observe(owner) {
                when (it) {
                    is OperationState.Success -> {
                        removeMessage(message)
                    }
                }
            }
        }
    }

    protected open fun createMessageItem(message: ImMessage): ChatMessageItem {
        return ChatMessageItem(message)
    }

    /**
     * Drops any pending debounced markAsRead so it cannot run after the model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The defaults keep the current paging flags, and isRefreshing resets to false unless passed.
     */
    protected open fun updateViewState(
        isAllLoaded: Boolean = uiState.value.isAllLoaded,
        isEnd: Boolean = uiState.value.isEnd,
        isRefreshing: Boolean = false
    ) {
        val nextState = ChatViewState(
            dedupeMessageList(),
            isAllLoaded,
            isEnd,
            isRefreshing
        )
        uiState.value = nextState
    }

    /**
     * Duplicates are detected by comparing the list size with the number of distinct ids. Only
     * then does a second pass remove every later copy of an id, keeping the one nearest index 0.
     * The returned list is messageList itself.
     */
    protected open fun dedupeMessageList(): List<ChatMessageItem> {
        seenIds.clear()
        messageList.forEach { seenIds.add(it.msgId.value) }
        if (messageList.size > seenIds.size) {
            Logger.e(TAG, "重复id容错")
            val counts = HashMap<String, Int>(messageList.size)
            val iterator = messageList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val key = item.msgId.value
                val newCount = counts.getOrDefault(key, 0) + 1
                counts[key] = newCount
                if (newCount > 1) {
                    iterator.remove()
                    messageIdMap[key] = Unit
                    Logger.e(TAG, "remove duplicate:$item")
                }
            }
        }
        return messageList
    }

    /**
     * The pending read receipt is sent for the old target before targetId changes, and the
     * in-flight load is cancelled before the list and state are reset.
     */
    fun switchTarget(newTarget: String) {
        markMessageAsRead(true)
        handler.removeCallbacksAndMessages(null)
        try {
            job?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pageIndex = 0
        messageList.clear()
        messageIdMap.clear()
        uiState.value = ChatViewState(emptyList(), true, false, false)
        this.targetId = newTarget
    }

    /**
     * Unregisters the listener added in init and sends a final read receipt at once instead of
     * waiting for the debounce.
     */
    open fun release() {
        imManager.removeListener(this)
        markMessageAsRead(true)
        handler.removeCallbacksAndMessages(null)
        try {
            job?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun onSendResult(sendResult: SendResult) {}
    protected open fun onMessageUpdated(index: Int, msg: ChatMessageItem) {}

    /**
     * Sets status 5 and saves the message even when it belongs to another conversation; only a
     * message for this target is shown at the head.
     */
    fun resendMessage(msg: ImMessage) {
        if (!checkLogin()) {
            return
        }
        msg.status = 5
        ImClient.getInstance().saveMessage(msg)
        if (msg.targetID == targetId) {
            attachNewMessage(listOf(msg), true)
        }
    }

    /**
     * Works like resendMessage for an already listed row. The id is read before saving, so the row
     * is re-keyed in place when that id is still listed, and the message is inserted at the head
     * only otherwise.
     */
    fun resendMessageItem(msg: ChatMessageItem) {
        if (!checkLogin()) {
            return
        }
        val data = msg.message
        val preMsgId = data.msgID
        data.status = 5
        ImClient.getInstance().saveMessage(data)
        msg.update(data)
        if (data.targetID != targetId) {
            return
        }
        if (!tryUpdateOldMsg(preMsgId)) {
            attachNewMessage(listOf(data), true)
        }
    }

    /**
     * Counts consecutive failed checks and resets the count once connected. The first three
     * failures show a toast and start a login whose success only shows another toast; from the
     * fourth failure on, the other branch runs. Returns false whenever not connected, so the
     * caller's action is dropped rather than queued.
     */
    protected fun checkLogin(): Boolean {
        return if (ImClient.getInstance().getLoginState() == LoginState.Connected) {
            loginRetryCount = 0
            true
        } else {
            loginRetryCount++
            if (loginRetryCount > 3) {
                com.blankj.utilcode.util.b.d(true)
            } else {
                ToastUtil.show("未登录")
                val liveData = ImUi.getInstance().login()
                liveData.observeForever {
                    when (it) {
                        is OperationState.Success -> {
                            ToastUtil.show("登录成功")
                        }
                    }
                }
            }
            false
        }
    }


    /**
     * Ignores modelClass and always builds a plain ChatViewModel for the given target, so no
     * subclass is ever produced through this factory.
     */
    class ViewModelFactory(private val targetID: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ChatViewModel(targetID) as T
        }
    }
}
