/*
 * Finds a merchant config by its exact merchantId and appId pair, from a JSON array held in a raw
 * resource.
 */
package merchant

import com.bdlb.dekun.R
import com.bellenix.module_base.BaseApplication
import com.google.gson.Gson

class MerchantConfig(val merchantId: String?, val appId: String?, val bizTag: String?)

/**
 * The merchants the app pays through, read once from res/raw/merchant_configs.json.
 */
object MerchantConfigs {
    /**
     * Read and parsed once, on the first find call.
     */
    private val configs by lazy {
        BaseApplication.getContext().resources.openRawResource(R.raw.merchant_configs).reader().use {
            Gson().fromJson(it, Array<MerchantConfig>::class.java)
        }
    }

    /**
     * A null id matches only a null field; when a pair repeats, the first entry wins.
     */
    @JvmStatic
    fun find(merchantId: String?, appId: String?): MerchantConfig? =
        configs.firstOrNull { it.merchantId == merchantId && it.appId == appId }
}
