/*
 * Loads the address from the url extra into a WebView that fills the screen.
 */
package com.bellenix.xunai.function.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bellenix.module_base.view.SystemBarTintActivity

/** Shows one web page. */
class WebviewActivity : SystemBarTintActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
        })
    }

    companion object {
        const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context?, url: String, fullScreen: Boolean) {
            // With a null context, nothing is started.
            context?.startActivity(
                Intent(context, WebviewActivity::class.java).putExtra(EXTRA_URL, url).putExtra("fullScreen", fullScreen)
            )
        }
    }
}
