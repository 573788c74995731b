package com.bellenix.xunai.function.mine.bean

/** Today's invite reward and the lines the marquee walks through. */
class InviteReward(val todayReward: String?, val marquee: List<String>?)
