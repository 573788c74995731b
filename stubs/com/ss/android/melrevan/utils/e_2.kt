// Stand-in for the payment SDK's app checks: asks the PackageManager about other apps.
package com.ss.android.melrevan.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import org.json.JSONObject

object e_2 {
    /** Whether some installed app can open the URL. */
    @JvmStatic
    fun f(context: Context, url: String): Boolean? =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(context.packageManager) != null

    /** Whether pkg is installed and can open the URL. */
    @JvmStatic
    fun d(context: Context, pkg: String, url: String, extra: Any?): Boolean? =
        context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg), 0)
            .isNotEmpty()

    /** The package's version, or null if it is not installed. */
    @JvmStatic
    fun i(context: Context, pkg: String): JSONObject? = try {
        val info = context.packageManager.getPackageInfo(pkg, 0)
        JSONObject().put("version_name", info.versionName).put("version_code", PackageInfoCompat.getLongVersionCode(info))
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
