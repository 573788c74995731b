/*
 * Fetches one ad slot's ads over HTTP, sending the slot number as the position parameter and
 * handing the parsed Ads or the failure code to the listener.
 */
package adrequest

import com.bellenix.xunai.function.ad.Ads
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.httplibrary.util.ResultListener

/** The ads of one ad slot (position). */
class AdsRequest(private val listener: ResultListener<Ads?>, private val position: Int) :
    HttpRequest<Ads>("ads", Ads::class.java) {
    override fun params(): Map<String, Any?> = mapOf("position" to position)

    /**
     * A success with null data still goes to result, not to fail.
     */
    override fun onResult(success: Boolean, data: Ads?, code: ResultCode?) =
        if (success) listener.result(data) else listener.fail(code)
}
