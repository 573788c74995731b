/*
 * Forwards to route.Router.open, which opens only http and https URLs.
 */
package router

import android.content.Context

object UrlRouter {
    @JvmStatic
    fun open(context: Context, url: String?) = route.Router.open(context, url)
}
