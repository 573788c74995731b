package com.bellenix.xunai.imui.ui.chat

/**
 * Not a data class: every state wraps the same live list, and a StateFlow drops a value equal to
 * the last one.
 */
class ChatViewState(
    val messages: List<ChatMessageItem>,
    val isAllLoaded: Boolean,
    val isEnd: Boolean,
    val isRefreshing: Boolean
)
