/*
 * Fetches the invitee warning from invite/warning, keeps the last non-null result in memory, and
 * broadcasts it through BaseApplication.postEvent. getInviteesCountBean returns that cached value,
 * which stays null until a load returns data.
 */
package com.bellenix.xunai.function.mine

import com.bellenix.module_base.BaseApplication
import com.bellenix.xunai.function.mine.bean.WarningsAboutInviteesCountBean
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task

/** Keeps the latest invitee warning and posts each loaded one on the event bus. */
object InviteWarningManager {
    private var bean: WarningsAboutInviteesCountBean? = null

    @JvmStatic
    fun getInstance(): InviteWarningManager = this

    fun getInviteesCountBean(): WarningsAboutInviteesCountBean? = bean

    fun refresh() {
        Task.create(null).with(object : HttpRequest<WarningsAboutInviteesCountBean>(
            "invite/warning", WarningsAboutInviteesCountBean::class.java
        ) {
            override fun onResult(success: Boolean, data: WarningsAboutInviteesCountBean?, code: ResultCode?) {
                // A failed or empty response keeps the previous warning and posts nothing.
                if (data == null) return
                bean = data
                BaseApplication.postEvent(data)
            }
        }).execute()
    }
}
