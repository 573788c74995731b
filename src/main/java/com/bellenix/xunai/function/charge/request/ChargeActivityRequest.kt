/*
 * Fetches the charge promotion for one page from charge/activity, sending the position as the only
 * parameter. The outcome goes to the listener: result with the parsed bean on success, fail with
 * the result code otherwise.
 */
package com.bellenix.xunai.function.charge.request

import com.bellenix.xunai.function.charge.bean.ChargeActivityBean
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.httplibrary.util.ResultListener

/** The charge promotion for a page (position). */
class ChargeActivityRequest(private val position: Int, private val listener: ResultListener<ChargeActivityBean>) :
    HttpRequest<ChargeActivityBean>("charge/activity", ChargeActivityBean::class.java) {
    override fun params(): Map<String, Any?> = mapOf("position" to position)

    /**
     * The data is passed on unchecked, so a listener can get null even on success.
     */
    override fun onResult(success: Boolean, data: ChargeActivityBean?, code: ResultCode?) =
        if (success) listener.result(data) else listener.fail(code)
}
