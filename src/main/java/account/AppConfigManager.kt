/*
 * Hands out the shared AppConfig instance through a static-callable getter.
 */
package account

import config.AppConfig

object AppConfigManager {
    @JvmStatic
    fun getConfig(): AppConfig = AppConfig.getInstance()
}
