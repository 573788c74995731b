/*
 * Fetches the user's space and task reward over HTTP through one generic helper, which runs a Task
 * with an anonymous HttpRequest. A fetched space is stored as JSON in the my_space preferences.
 * getCachedSpace reads it back, or returns a new default MySpace when nothing is stored.
 */
package user

import android.content.Context
import com.bellenix.module_base.BaseApplication
import com.bellenix.xunai.function.mine.bean.MySpace
import com.bellenix.xunai.function.mine.bean.TaskReward
import com.google.gson.Gson
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task

/** The signed-in user's space; the last one fetched is kept in preferences. */
object MySpaceManager {
    private const val KEY = "space"
    private val gson = Gson()
    /**
     * A getter, so the preferences are looked up again on each use.
     */
    private val prefs get() = BaseApplication.getContext().getSharedPreferences("my_space", Context.MODE_PRIVATE)

    @JvmStatic
    fun getCachedSpace(): MySpace = prefs.getString(KEY, null)?.let { gson.fromJson(it, MySpace::class.java) } ?: MySpace()

    fun fetchMySpace(cb: (Boolean, MySpace?, ResultCode?) -> Unit) = fetch("mine/space", MySpace::class.java) { ok, space, code ->
        if (space != null) prefs.edit().putString(KEY, gson.toJson(space)).apply()
        cb(ok, space, code)
    }

    fun fetchTaskReward(cb: (Boolean, TaskReward?, ResultCode?) -> Unit) = fetch("mine/task_reward", TaskReward::class.java, cb)

    private fun <T> fetch(path: String, type: Class<T>, cb: (Boolean, T?, ResultCode?) -> Unit) {
        Task.create(null).with(object : HttpRequest<T>(path, type) {
            override fun onResult(success: Boolean, data: T?, code: ResultCode?) = cb(success, data, code)
        }).execute()
    }
}
