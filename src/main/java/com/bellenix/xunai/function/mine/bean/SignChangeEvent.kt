package com.bellenix.xunai.function.mine.bean

import android.graphics.Bitmap

/** Posted when a signature has been drawn. */
class SignChangeEvent(val bitmap: Bitmap?)
