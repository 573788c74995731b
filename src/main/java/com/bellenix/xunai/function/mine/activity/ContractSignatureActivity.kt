/*
 * Lets the user draw a signature and hands it to whoever listens for SignChangeEvent. onCreate
 * builds the layout in code, with the pad above a row holding a clear button and a confirm button.
 * The pad keeps one Path that grows with each touch event, and clear resets it. Confirm renders
 * the whole view, white background included, into a bitmap of the pad's current size, posts it,
 * and closes the screen.
 */
package com.bellenix.xunai.function.mine.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.bdlb.dekun.R
import com.bellenix.module_base.BaseApplication
import com.bellenix.module_base.view.SystemBarTintActivity
import com.bellenix.xunai.function.mine.bean.SignChangeEvent

/** A signature pad: confirm hands the drawn signature back as a SignChangeEvent. */
class ContractSignatureActivity : SystemBarTintActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = SignaturePad(this)
        val buttons = LinearLayout(this)
        buttons.addView(button(R.string.contract_clear) { pad.clear() })
        buttons.addView(button(R.string.contract_confirm) {
            BaseApplication.postEvent(SignChangeEvent(pad.toBitmap()))
            finish()
        })
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // -1 is MATCH_PARENT width; height 0 with weight 1 makes the pad take all the height
            // the button row leaves.
            addView(pad, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(buttons)
        })
    }

    private fun button(text: Int, click: () -> Unit) = Button(this).apply {
        setText(text)
        setOnClickListener { click() }
    }

    /** Touch draws strokes. */
    private class SignaturePad(context: Context) : View(context) {
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 8f
        }

        init {
            setBackgroundColor(Color.WHITE)
        }

        override fun onDraw(canvas: Canvas) = canvas.drawPath(path, paint)

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Each ACTION_DOWN starts a new stroke, and every other action, up included, extends
            // the current one, so separate strokes stay unconnected.
            if (event.action == MotionEvent.ACTION_DOWN) path.moveTo(event.x, event.y) else path.lineTo(event.x, event.y)
            invalidate()
            return true
        }

        fun clear() {
            path.reset()
            invalidate()
        }

        /**
         * Drawing through draw() includes the white background. The size is the laid-out size, so
         * the view must have been measured, because createBitmap throws for a width or height of
         * 0.
         */
        fun toBitmap(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }
}
