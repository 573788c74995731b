/*
 * A process-wide singleton that logs the current account into the IM client and returns the
 * operation's state as LiveData.
 */
package com.bellenix.xunai.imui

import account.AccountManager
import androidx.lifecycle.LiveData
import imclient.ImClient
import imdata.OperationState

class ImUi private constructor() {
    /** Logs the signed-in user into IM. */
    fun login(): LiveData<OperationState> = ImClient.getInstance().login(AccountManager.getUser().uid)

    companion object {
        private val instance = ImUi()

        @JvmStatic
        fun getInstance() = instance
    }
}
