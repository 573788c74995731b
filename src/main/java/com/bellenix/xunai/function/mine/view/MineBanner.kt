/*
 * Adds setImages, which wraps a plain list of ads in an Ads holder and passes it to setAds.
 */
package com.bellenix.xunai.function.mine.view

import android.content.Context
import android.util.AttributeSet
import com.bellenix.xunai.function.ad.Ad
import com.bellenix.xunai.function.ad.AdBanner
import com.bellenix.xunai.function.ad.Ads

/** The Me page's ad banner, an [AdBanner]. */
class MineBanner(context: Context, attrs: AttributeSet?) : AdBanner(context, attrs) {
    fun setImages(ads: List<Ad>?) = setAds(Ads(ads))
}
