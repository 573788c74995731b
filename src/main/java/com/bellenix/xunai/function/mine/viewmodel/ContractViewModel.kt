/*
 * Drives contract signing. It loads the contract info, downloads the PDF and renders it into page
 * bitmaps, tracks the drawn signature and the agreement, and uploads the signed file. The expected
 * order is loadContract, which calls loadPdf on success; then updateSignature and toggleAgreement
 * until submitEnabled turns true; then submitSignature. Lasting state lives in StateFlows, while
 * one-off submit outcomes go through a channel so each is delivered once.
 */
package com.bellenix.xunai.function.mine.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellenix.module_base.BaseApplication
import com.bellenix.xunai.function.mine.bean.PreContract
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.HttpConfig
import com.whodm.devkit.schedule.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Stage of the PDF preview: Loading before and during each load, Ready once the pages are set,
 * Error with a message to show.
 */
sealed class PreviewState {
    class Error(val message: String) : PreviewState()
    object Loading : PreviewState()
    object Ready : PreviewState()
}

/**
 * One-off results of a submit, each delivered once through the channel.
 */
sealed class ActionState {
    class Error(val message: String) : ActionState()
    object Finished : ActionState()
}

class ContractViewModel : ViewModel() {
    private val pageState = MutableStateFlow<PreviewState>(PreviewState.Loading)
    private val pages = MutableStateFlow<List<Bitmap>>(emptyList())
    private val signSuccess = MutableStateFlow(false)
    /**
     * With UNLIMITED capacity trySend does not fail for lack of room, so both events of a submit
     * are kept even before anything collects.
     */
    private val actions = Channel<ActionState>(Channel.UNLIMITED)
    private val signature = MutableStateFlow<Bitmap?>(null)
    private val agreed = MutableStateFlow(false)
    private val preContract = MutableStateFlow<PreContract?>(null)

    fun pageState(): Flow<PreviewState> = pageState
    fun pages(): Flow<List<Bitmap>> = pages
    fun signSuccess(): Flow<Boolean> = signSuccess
    /**
     * receiveAsFlow takes from the channel, so with several collectors each event reaches only one
     * of them.
     */
    fun actionState(): Flow<ActionState> = actions.receiveAsFlow()
    fun signatureBitmap(): StateFlow<Bitmap?> = signature
    /**
     * Emits again whenever either flow changes; for example, agreed true with a null bitmap gives
     * false.
     */
    fun submitEnabled(): Flow<Boolean> = combine(agreed, signature) { agreed, bitmap -> agreed && bitmap != null }
    fun preContract(): Flow<PreContract?> = preContract

    fun updateSignature(bitmap: Bitmap?) {
        signature.value = bitmap
    }

    fun toggleAgreement() {
        // Flips the current value, so two calls leave it where it was.
        agreed.value = !agreed.value
    }

    /** Loads the contract of this type, then its PDF. */
    fun loadContract(type: String?) {
        pageState.value = PreviewState.Loading
        Task.create(this).with(object : HttpRequest<PreContract>("contract/info", PreContract::class.java) {
            override fun params() = mapOf("type" to type)
            override fun onResult(success: Boolean, data: PreContract?, code: ResultCode?) {
                // A null body counts as an error even if the call reported success; the server
                // message is used when there is one.
                if (data == null) {
                    pageState.value = PreviewState.Error(code?.msg ?: "合同加载失败")
                    return
                }
                preContract.value = data
                loadPdf(data.url.orEmpty())
            }
        }).execute()
    }

    /** Downloads the PDF and renders each page to a bitmap. */
    fun loadPdf(url: String) {
        pageState.value = PreviewState.Loading
        viewModelScope.launch {
            try {
                // Download and rendering run on the IO dispatcher, and the flows are then set back
                // on the scope's main dispatcher.
                pages.value = withContext(Dispatchers.IO) { render(url) }
                pageState.value = PreviewState.Ready
            } catch (e: Exception) {
                pageState.value = PreviewState.Error(e.message ?: "合同加载失败")
            }
        }
    }

    private fun render(url: String): List<Bitmap> {
        // The cache file has a fixed name, so each load overwrites the PDF downloaded before.
        val file = File(BaseApplication.getContext().cacheDir, "contract.pdf")
        URL(HttpConfig.resolve(url)).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        // use closes each page before the next opens, which PdfRenderer requires because only one
        // page may be open at a time. Closing the renderer also closes the descriptor it owns. A
        // PDF with no pages gives an empty list and still reaches Ready.
        return PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            List(renderer.pageCount) { index ->
                renderer.openPage(index).use { page ->
                    Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also {
                        // A new bitmap is transparent and render draws only the page content, so
                        // the bitmap is filled white first to give the page a paper background.
                        it.eraseColor(Color.WHITE)
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }
        }
    }

    /** Uploads the signature file; either outcome ends with Finished. */
    fun submitSignature(type: String?, file: File) {
        Task.create(this).with(object : HttpRequest<Any>("contract/sign", Any::class.java) {
            override fun params() = mapOf("type" to type, "file" to file)
            override fun onResult(success: Boolean, data: Any?, code: ResultCode?) {
                // Success sets the lasting flag. Failure sends an Error first, so a collector sees
                // the message before Finished.
                if (success) signSuccess.value = true else actions.trySend(ActionState.Error(code?.msg ?: "提交失败"))
                actions.trySend(ActionState.Finished)
            }
        }).execute()
    }
}
