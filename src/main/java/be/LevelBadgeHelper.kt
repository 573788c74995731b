/*
 * Forwards an accost on a user to UserActionHelper.accost, adding a fixed 0 argument and passing
 * the callback through unchanged.
 */
package be

import android.content.Context
import com.whodm.devkit.httplibrary.error.ResultCode
import useraction.UserActionHelper

object LevelBadgeHelper {
    @JvmStatic
    fun accost(context: Context?, uid: String?, callback: (Boolean, Void?, ResultCode?) -> Unit) =
        UserActionHelper.accost(context, uid, 0, callback)
}
