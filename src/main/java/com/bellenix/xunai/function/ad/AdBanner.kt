/*
 * Cycles through a slot's ads in one image view. setAds restarts from the first ad, and each show
 * step loads one image and, when there are two or more ads, posts the next step to run after 3000
 * ms.
 */
package com.bellenix.xunai.function.ad

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import route.Router
import util.ImageLoader

/** Shows a slot's ad images in turn, a few seconds each; a tap opens the shown ad's link. */
open class AdBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var ads: List<Ad> = emptyList()
    private var index = 0
    private val next = Runnable { show(index + 1) }

    init {
        setOnClickListener { ads.getOrNull(index)?.let { Router.open(context, it.url) } }
    }

    fun setAds(ads: Ads?) {
        this.ads = ads?.list ?: emptyList()
        show(0)
    }

    private fun show(i: Int) {
        // Cancels any pending step first, so repeated setAds calls cannot run two cycles side by
        // side.
        removeCallbacks(next)
        setImageDrawable(null)
        if (ads.isEmpty()) return
        // Wraps around: with 3 ads, step 3 shows index 0.
        index = i % ads.size
        ImageLoader.load(ads[index].imgSrc, this)
        if (ads.size > 1) postDelayed(next, 3000)
    }
}
