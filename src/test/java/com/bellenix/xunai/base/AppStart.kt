/*
 * Waits for the main pager's adapter plus one more second. It then lays the decor view out at a
 * fixed 1080 by 1920 to match the bitmap, prints visible texts depth-first and draws the view. A
 * showing dialog gets the same treatment before the PNG is written.
 */
package com.bellenix.xunai.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bdlb.dekun.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.TestSupport
import java.io.File

/**
 * Starts the app in its host: the backend stand-in, then MainActivity under Robolectric; prints
 * the texts on the main screen and saves a screenshot to target/main-screen.png.
 * Run with README's start command (surefire skips it otherwise).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        TestSupport.startBackend()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.waitUntil { activity.findViewById<ViewPager2>(R.id.main_pager).adapter != null }
        // A fixed second more on top of the adapter check, before the view tree is measured.
        Thread.sleep(1000)
        TestSupport.waitUntil { true }
        val root = activity.window.decorView
        // Forced to exactly the bitmap's size, so the drawing fills it pixel for pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println("== MainActivity shows:")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // A dialog has its own window: drawn centred over the dimmed screen.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("== dialog over it:")
            printTexts(dialog)
            // AT_MOST lets the dialog keep its wrapped size, up to 960 wide; that measured size
            // then sets both its layout and the centring offset.
            dialog.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            dialog.layout(0, 0, dialog.measuredWidth, dialog.measuredHeight)
            canvas.drawColor(0x99000000.toInt())
            // For example, a 900 by 600 dialog is shifted right by 90 and down by 660 pixels.
            canvas.translate((1080 - dialog.measuredWidth) / 2f, (1920 - dialog.measuredHeight) / 2f)
            dialog.draw(canvas)
        }
        // The screenshot.dir system property picks the folder, which defaults to target.
        val file = File(System.getProperty("screenshot.dir", "target"), "main-screen.png")
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Invisible and gone views are skipped together with all their children; TextView
        // subclasses such as buttons are printed too.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
