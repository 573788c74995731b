/*
 * Builds a simple dialog in code: a vertical column of title, content and a button row. Buttons
 * are added through setConfirmButton or setSecondaryButton. Each one runs its action and then
 * dismisses the dialog if auto-dismiss is on. Subclasses may override level to rank dialogs.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import uikit.ScreenUtil

/**
 * A plain dialog: title, content and a row of word buttons. With auto-dismiss any button closes it.
 */
open class BaseDialog(context: Context) : Dialog(context) {
    private val titleView = TextView(context)
    private val contentView = TextView(context)
    private val buttonRow = LinearLayout(context)
    private var autoDismiss = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val pad = ScreenUtil.dp2px(16f)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(titleView)
            addView(contentView)
            addView(buttonRow)
        })
    }

    /** Higher levels go before lower ones. */
    open fun level(): Int = 0

    /**
     * Off by default, so buttons leave the dialog open unless this is set.
     */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    /**
     * Overridden so the title goes into this layout's title view, since the window's own title
     * feature is removed.
     */
    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setContent(@StringRes content: Int) = contentView.setText(content)

    fun setContentGravity(gravity: Int) {
        contentView.gravity = gravity
    }

    fun setConfirmButton(@StringRes text: Int, action: () -> Unit) = addButton(text, action)

    fun setSecondaryButton(@StringRes text: Int, action: () -> Unit) = addButton(text, action)

    private fun addButton(text: Int, action: () -> Unit) {
        // Each button is inserted at index 0, so the last one added appears first; adding confirm
        // and then secondary puts secondary on the left.
        buttonRow.addView(Button(context).apply {
            setText(text)
            setOnClickListener {
                action()
                if (autoDismiss) dismiss()
            }
        }, 0)
    }
}
