/*
 * Logs the user out with a toast when the device has developer options on or has any
 * generic-feedback accessibility service enabled, skipping one channel and exempt users. The
 * developer-options check runs first and ends the check when it fires. Otherwise each enabled
 * service is logged before a non-empty list triggers the logout.
 */
package app.ui

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import channel.ChannelUtil
import com.bellenix.module_base.BaseApplication
import logging.LogUtil
import user.UserGenderHelper
import util.ToastHelper

object RiskEnvironmentChecker {
    private val TAG = RiskEnvironmentChecker::class.java.simpleName
    fun checkEnvironment(context: Context) {
        if (ChannelUtil.getChannel() == "338") {
            return
        }
        if (UserGenderHelper.isExempt()) {
            return
        }
        if (isDeveloperModeEnabled()) {
            LogUtil.log(TAG, "accessibility isDeveloperModeEnabled:")
            onRiskDetected(context)
            return
        }
        // A missing AccessibilityManager or a null service list means no risk is reported.
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        accessibilityManager?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)
            ?.let { serviceList ->
                for (service in serviceList) {
                    LogUtil.log(TAG, "accessibility service:\n$service")
                }
                if (serviceList.isNotEmpty()) {
                    onRiskDetected(context)
                }
            }
    }

    private fun isDeveloperModeEnabled(): Boolean {
        val context = BaseApplication.getInstance()
        // The default of 0 makes a device without the setting count as not in developer mode.
        return Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
    }

    private fun onRiskDetected(context: Context) {
        UserGenderHelper.getInstance().logout(context)
        ToastHelper.show("检测到有第三方插件，无法登录")
    }
}
