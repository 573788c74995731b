// Stand-in for the IM SDK: an in-process message store (users and blocks are the backend stand-in's).
package com.chaodong.im

import android.os.Handler
import android.os.Looper
import backend.ApiError
import backend.BackendServer
import com.chaodong.im.message.ConversationMsg
import com.chaodong.im.message.ImMessage

/** Answers and pushes come on the main thread. */
object ImSdk {
    interface Listener {
        fun onReceived(messages: List<ImMessage>)
        fun onChanged(messages: List<ImMessage>)
        fun onConversation(msg: ConversationMsg)
    }

    var listener: Listener? = null
    /** The logged-in user, or null. */
    var me: String? = null
        private set
    private val chats = HashMap<String, MutableList<ImMessage>>()
    private val unread = HashMap<String, Int>()
    private var seq = 0
    private val main get() = Handler(Looper.getMainLooper())

    /** Empties the store and logs out. */
    fun reset() {
        chats.clear()
        unread.clear()
        me = null
    }

    private fun chat(peer: String) = chats.getOrPut(peer) { ArrayList() }

    private fun avatar(uid: String): String? = try {
        synchronized(BackendServer) { BackendServer.user(uid)["avatarSrc"]?.asString }
    } catch (e: ApiError) {
        null
    }

    private fun exists(uid: String?) = uid != null && synchronized(BackendServer) {
        BackendServer.state.getAsJsonObject("users").has(uid)
    }

    /** Answers 0, or 1 for an unknown user. */
    fun login(uid: String?, done: (Int) -> Unit) {
        val code = if (exists(uid)) 0 else 1
        if (code == 0) me = uid
        main.post { done(code) }
    }

    /**
     * The server answers 3 when the peer does not exist and 2 with its text when the peer has
     * blocked the sender. A sent message gets the server's id and time (whole seconds) and is stored.
     */
    fun send(message: ImMessage, done: (Int, String?) -> Unit) {
        val peer = message.targetID
        val code = when {
            !exists(peer) -> 3
            synchronized(BackendServer) {
                BackendServer.state.getAsJsonArray("blocks").any {
                    it.asJsonObject["from"].asString == peer && it.asJsonObject["to"].asString == me
                }
            } -> 2
            else -> 0
        }
        main.post {
            if (code == 0) {
                message.msgID = "s" + ++seq
                message.timestamp = System.currentTimeMillis() / 1000 * 1000
                message.status = 2
                chat(peer).add(message)
            } else {
                message.status = 5
            }
            done(code, if (code == 2) "对方拒收了你的消息" else null)
        }
    }

    /** Keeps a message in the store without sending it (replacing one of the same id). */
    fun save(message: ImMessage) {
        val list = chat(message.targetID)
        list.removeAll { it.msgID == message.msgID }
        list.add(message)
    }

    fun delete(message: ImMessage, done: () -> Unit) {
        chat(message.targetID).removeAll { it.msgID == message.msgID }
        main.post(done)
    }

    /**
     * Newest first, up to limit, from the anchor on: messages no newer than the anchor's time,
     * except the anchor itself (so others of that same second come again). Code 1: no such user.
     */
    fun history(peer: String, anchor: ImMessage?, limit: Int, done: (Int, List<ImMessage>, Boolean) -> Unit) {
        val code = if (exists(peer)) 0 else 1
        val older = chat(peer).asReversed()
            .filter { anchor == null || it.timestamp <= anchor.timestamp && it.msgID != anchor.msgID }
        main.post { done(code, older.take(limit), older.size <= limit) }
    }

    /** The signed-in user has read the chat with peer. */
    fun markRead(peer: String) {
        unread.remove(peer)
    }

    /** The peer sends the signed-in user a text (at time, default now); a logged-in user is told. */
    fun deliver(peer: String, text: String, time: Long = System.currentTimeMillis() / 1000 * 1000) {
        val message = ImMessage("s" + ++seq, peer, text, false, time).apply { status = 2 }
        chat(peer).add(message)
        val count = (unread[peer] ?: 0) + 1
        unread[peer] = count
        val conversation = ConversationMsg(peer, avatar(peer), count)
        if (me != null) main.post {
            listener?.onReceived(listOf(message))
            listener?.onConversation(conversation)
        }
    }

    /** The peer's read receipt: it has read all the signed-in user's messages to it. */
    fun peerRead(peer: String) {
        val read = chat(peer).filter { it.isSelf && !it.peerRead }
        read.forEach { it.peerRead = true }
        main.post { listener?.onChanged(read) }
    }
}
