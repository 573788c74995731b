/*
 * Hands the URL and the target view, with the view's context, to one chained call.
 */
package ek

import android.widget.ImageView

object ImageLoader {
    @JvmStatic
    fun loadAvatar(url: String?, view: ImageView) {
        e.a_2.a(view.context).a(q.h_2.a_2(view.context).d(url).q(view).c())
    }
}
