package com.bellenix.xunai.function.mine.bean

/** The Me page's grid cells. */
enum class AbilityType {
    SCORE, INVITE, INVITE_LIST, TASK, AUTHENTICATION, LEVEL, GODDESS, VIP, MESSAGE, HELLO, DYNAMIC, SERVICE, REPORT,
    SETTING, INVITE_BIND
}
