package com.bellenix.xunai.function.ad

/** An ad slot's ads, as the server answers them. */
class Ads(val list: List<Ad>?)

/** One ad: its image and the link it opens. */
class Ad(val imgSrc: String?, val url: String?)
