/*
 * load and loadAvatar both forward to ek.ImageLoader.loadAvatar, so they behave the same.
 */
package util

import android.widget.ImageView

object ImageLoader {
    @JvmStatic
    fun loadAvatar(url: String?, view: ImageView) = ek.ImageLoader.loadAvatar(url, view)

    @JvmStatic
    fun load(url: String?, view: ImageView) = ek.ImageLoader.loadAvatar(url, view)
}
