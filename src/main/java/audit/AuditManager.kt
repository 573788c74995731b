package audit

import account.AppConfigManager

/** Auditing (app review) mode, as the app config says. */
object AuditManager {
    @JvmStatic
    fun getInstance() = this

    fun isAuditing(): Boolean = AppConfigManager.getConfig().isAuditing()
}
