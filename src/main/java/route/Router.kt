package route

import android.content.Context
import com.bellenix.xunai.function.webview.WebviewActivity

object Router {
    /** Web addresses open in the app's web page; blank or other addresses do nothing. */
    @JvmStatic
    fun open(context: Context, url: String?) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            WebviewActivity.start(context, url, false)
        }
    }
}
