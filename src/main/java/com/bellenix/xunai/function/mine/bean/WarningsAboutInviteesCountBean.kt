package com.bellenix.xunai.function.mine.bean

/** The invitee warning: count 0 means none; eventTime orders updates. */
class WarningsAboutInviteesCountBean(
    val count: Int, val eventTime: Long, val content: String?, val title: String?, val url: String?
)
