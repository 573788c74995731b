package user

import account.AccountManager
import android.content.Context
import com.bellenix.module_base.view.ActivityStackManager

object UserGenderHelper {
    @JvmStatic
    fun getInstance(): UserGenderHelper = this

    /** Exempt users skip the convention dialog and the risk checks. */
    @JvmStatic
    fun isExempt(): Boolean = AccountManager.getUser().exempt

    /** Ends the session and closes every screen. */
    fun logout(@Suppress("UNUSED_PARAMETER") context: Context) {
        AccountManager.signOut()
        ActivityStackManager.getInstance().finishAll()
    }
}
