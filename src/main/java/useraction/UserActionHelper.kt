/*
 * Accost, follow and block each post a parameter map to their own path through one shared send,
 * which passes the context as the Task host. The callback receives the raw HttpRequest result, and
 * no body is expected. The helper also sets a wealth icon's visibility and drawable level.
 */
package useraction

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task

/** Follow, accost and block through the server; the callback gets success or the server's code. */
object UserActionHelper {
    @JvmStatic
    fun accost(context: Context?, uid: String?, source: Int, callback: (Boolean, Void?, ResultCode?) -> Unit) =
        send(context, "user/accost", mapOf("uid" to uid, "source" to source), callback)

    @JvmStatic
    fun follow(context: Context?, uid: String?, follow: Boolean, callback: (Boolean, Void?, ResultCode?) -> Unit) =
        send(context, "user/follow", mapOf("uid" to uid, "follow" to follow), callback)

    @JvmStatic
    fun block(context: Context?, uid: String?, block: Boolean, callback: (Boolean, Void?, ResultCode?) -> Unit) =
        send(context, "user/block", mapOf("uid" to uid, "block" to block), callback)

    /** Level 0 hides the icon; the icon's drawable level is the wealth level. */
    @JvmStatic
    fun setWealthLevel(view: ImageView, level: Int) {
        // Levels at or below 0 hide the view; level 3, for example, shows it and sets level 3 on
        // its drawable.
        view.visibility = if (level > 0) View.VISIBLE else View.GONE
        view.setImageLevel(level)
    }

    private fun send(host: Any?, path: String, params: Map<String, Any?>, callback: (Boolean, Void?, ResultCode?) -> Unit) {
        Task.create(host).with(object : HttpRequest<Void>(path, Void::class.java) {
            // Overriding params is how the map reaches HttpRequest.
            override fun params() = params

            override fun onResult(success: Boolean, data: Void?, code: ResultCode?) = callback(success, data, code)
        }).execute()
    }
}
