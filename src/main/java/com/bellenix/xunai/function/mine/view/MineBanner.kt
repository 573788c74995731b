package com.bellenix.xunai.function.mine.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bellenix.xunai.function.ad.Ad
import router.UrlRouter
import util.ImageLoader

/** The Me page's ad banner: shows the first ad; a tap opens its link. */
class MineBanner(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun setImages(ads: List<Ad>?) {
        val ad = ads?.firstOrNull() ?: return
        ImageLoader.load(ad.imgSrc, this)
        setOnClickListener { UrlRouter.open(context, ad.url) }
    }
}
