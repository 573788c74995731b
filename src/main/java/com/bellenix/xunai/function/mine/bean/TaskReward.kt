/*
 * Carries two nullable reward strings, moreReward and authReward.
 */
package com.bellenix.xunai.function.mine.bean

class TaskReward(val moreReward: String?, val authReward: String?)
