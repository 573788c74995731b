/*
 * Requests mine/invite_reward, parsed as InviteReward. It forwards the success flag, data and
 * result code unchanged to the callback, which handles every outcome, failure included.
 */
package com.bellenix.xunai.function.mine.request

import com.bellenix.xunai.function.mine.bean.InviteReward
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.httplibrary.util.HttpCallBack

class InviteRewardRequest(private val callBack: HttpCallBack<InviteReward?>) :
    HttpRequest<InviteReward>("mine/invite_reward", InviteReward::class.java) {
    override fun onResult(success: Boolean, data: InviteReward?, code: ResultCode?) = callBack.callback(success, data, code)
}
