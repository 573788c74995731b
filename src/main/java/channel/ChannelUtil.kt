package channel

import android.content.pm.PackageManager
import com.bellenix.module_base.BaseApplication

object ChannelUtil {
    /** The manifest's CHANNEL meta-data; a number there arrives as Int. */
    @JvmStatic
    fun getChannel(): String? {
        val context = BaseApplication.getInstance()
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString()
    }
}
