package account

import com.google.gson.reflect.TypeToken
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task

/** The signed-in user, as the server answers it at sign-in. */
class User(val uid: String?, val nickName: String?, val gender: Int, val exempt: Boolean, val videoOpen: Boolean) {
    fun isMale(): Boolean = gender == 1
}

/**
 * Holds the signed-in user. Sign-in is a stand-in: the server names the user.
 */
object AccountManager {
    private val signedOut = User(null, null, 0, false, false)
    private var user: User = signedOut

    @JvmStatic
    fun getUser(): User = user

    @JvmStatic
    fun isVideoOpen(): Boolean = user.videoOpen

    /** Loads the signed-in user, then calls done whatever the outcome. */
    fun signIn(host: Any, done: () -> Unit) {
        Task.create(host).with(object : HttpRequest<User>("account/login", object : TypeToken<User>() {}.type) {
            override fun onResult(success: Boolean, data: User?, code: ResultCode?) {
                if (data != null) user = data
                done()
            }
        }).execute()
    }

    fun signOut() {
        user = signedOut
    }
}
