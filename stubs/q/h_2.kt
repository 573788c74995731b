// Stand-in for the image library's request builder (obfuscated name kept): address, target view, bitmap config.
package q

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

class h_2 private constructor() {
    var url: String? = null
    var target: ImageView? = null
    var config: Bitmap.Config = Bitmap.Config.ARGB_8888

    fun d(url: String?): h_2 = apply { this.url = url }

    fun q(view: ImageView): h_2 = apply { target = view }

    fun b(config: Bitmap.Config): h_2 = apply { this.config = config }

    /** Builds the request: the builder itself. */
    fun c(): h_2 = this

    companion object {
        @JvmStatic
        fun a_2(context: Context): h_2 = h_2()
    }
}
