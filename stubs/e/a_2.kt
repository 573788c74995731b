// Stand-in for the image library's loader (obfuscated name kept): fetches bytes, decodes, sets the bitmap on the main thread.
package e

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.whodm.devkit.schedule.HttpConfig
import java.net.URL
import java.util.concurrent.Executors

class a_2 private constructor() {
    fun a(request: q.h_2) {
        val url = request.url?.takeIf { it.isNotEmpty() } ?: return
        val view = request.target ?: return
        executor.execute {
            val bitmap = try {
                val bytes = URL(HttpConfig.resolve(url)).openStream().use { it.readBytes() }
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size,
                    BitmapFactory.Options().apply { inPreferredConfig = request.config })
            } catch (e: Exception) {
                null
            } ?: return@execute
            Handler(Looper.getMainLooper()).post { view.setImageBitmap(bitmap) }
        }
    }

    companion object {
        private val instance = a_2()
        private val executor = Executors.newCachedThreadPool()

        @JvmStatic
        fun a(context: Context): a_2 = instance
    }
}
