/*
 * Clips an image view to a rounded rectangle through its outline, using the radius in pixels.
 */
package com.bellenix.xunai.view

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image clipped to rounded corners. */
class RoundedImageView(context: Context) : AppCompatImageView(context) {
    private var radius = 0

    init {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
    }

    fun setRadius(radius: Int) {
        this.radius = radius
        // The provider reads radius only when the outline is rebuilt, so it must be invalidated
        // for a new radius to show.
        invalidateOutline()
    }
}
