// Stand-in for the platform PDF engine behind PdfRenderer (Robolectric has none): one blank page per page the PDF declares.
package shadows

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException

@Implements(PdfProcessor::class, isInAndroidSdk = false)
class ShadowPdfProcessor {
    private var pages = 0

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("file not in PDF format or corrupted")
        pages = Regex("/Type\\s*/Page(?!s)").findAll(text).count()
    }

    @Implementation
    protected fun getNumPages() = pages

    /**
     * Fixed for every index; the real engine gives each page's own size.
     */
    @Implementation
    protected fun getPageWidth(index: Int) = 595

    @Implementation
    protected fun getPageHeight(index: Int) = 842

    @Implementation
    protected fun retainPage(index: Int) {
    }

    @Implementation
    protected fun releasePage(index: Int) {
    }

    /**
     * Leaves bitmap untouched; the real engine draws the page into it.
     */
    @Implementation
    protected fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, form: Boolean) {
    }
}
