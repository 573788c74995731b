/*
 * A single shared fan-out point. Callers register lambdas, and post hands the message to every
 * registered one in the order they were added.
 */
package com.bellenix.xunai.function.im.extra

import com.chaodong.im.message.ConversationMsg

/** Tells its listeners of each incoming conversation message. */
class ImMessageNotifier private constructor() {
    private val listeners = ArrayList<(ConversationMsg) -> Unit>()

    fun addListener(listener: (ConversationMsg) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (ConversationMsg) -> Unit) {
        // Removal matches by reference, so pass the same lambda instance that was added.
        listeners.remove(listener)
    }

    fun post(msg: ConversationMsg) = listeners.forEach { it(msg) }

    companion object {
        private val instance = ImMessageNotifier()

        @JvmStatic
        fun getInstance() = instance
    }
}
