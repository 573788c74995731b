/*
 * True when the current user from AccountManager reports isMale.
 */
package user

import account.AccountManager

object UserHelper {
    @JvmStatic
    fun isMale(): Boolean = AccountManager.getUser().isMale()
}
