package com.bellenix.module_base.view

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.bdlb.dekun.R
import com.bellenix.module_base.BaseApplication
import org.greenrobot.eventbus.Subscribe

/**
 * Tints the status bar, offers a loading dialog, and keeps a subclass with @Subscribe methods
 * registered on the event bus while it lives.
 */
open class SystemBarTintActivity : AppCompatActivity() {
    /** Set before super.onCreate: false lets the content draw under the status bar. */
    var fitsSystemWindows = true

    private var loadingDialog: Dialog? = null

    private val hasSubscribers: Boolean
        get() = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
        if (hasSubscribers) BaseApplication.register(this)
    }

    override fun onDestroy() {
        if (hasSubscribers) BaseApplication.unregister(this)
        hideLoadingDialog()
        super.onDestroy()
    }

    fun showLoadingDialog() {
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
        loadingDialog = dialog
        dialog.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }
}
