package com.bellenix.xunai.function.mine.bean

/** Posted once an inviter has been bound. */
class InviterBoundEvent
