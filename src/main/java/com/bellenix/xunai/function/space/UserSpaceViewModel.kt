/*
 * Holds the state of one user's space screen and loads it from the server. setUid must come before
 * any load, since each request sends the current uid. Results land in LiveData that views observe,
 * and getUserSpace reads the last loaded profile. The voice tip flag is kept in preferences, so it
 * persists across launches.
 */
package com.bellenix.xunai.function.space

import account.AccountManager
import account.AppConfigManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bdlb.dekun.R
import com.bellenix.module_base.BaseApplication
import com.bellenix.xunai.function.space.model.Photo
import com.bellenix.xunai.function.space.model.UserSpace
import com.google.gson.reflect.TypeToken
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task
import storage.PreferenceStore
import uikit.ScreenUtil
import util.StatusBarUtil

/** A load's outcome: the data, or the server's error. */
class LoadResult<T>(val data: T?, val error: ResultCode?) {
    /**
     * Success means only that no error code came back; data may still be null.
     */
    val isSuccess: Boolean get() = error == null
}

class UserSpaceViewModel : ViewModel() {
    /**
     * Empty until setUid; a load before then sends an empty uid, and isSelf compares against it.
     */
    private var uid = ""
    private val authState = MutableLiveData<Boolean>()
    private val userSpaceResult = MutableLiveData<LoadResult<UserSpace>?>()
    private val photoWallResult = MutableLiveData<LoadResult<List<Photo>>?>()
    private val prefs = PreferenceStore.getInstance(BaseApplication.getContext())

    fun getUid() = uid

    fun setUid(uid: String) {
        this.uid = uid
    }

    fun isSelf() = uid == AccountManager.getUser().uid

    /** The status bar plus a 48dp bar. */
    fun getTopBarHeight() = StatusBarUtil.getStatusBarHeight() + ScreenUtil.dp2px(48f)

    fun getTabTitles(): Array<String> = BaseApplication.getContext().resources.getStringArray(R.array.space_tabs)

    fun getAuthState(): LiveData<Boolean> = authState

    fun getUserSpaceResult(): LiveData<LoadResult<UserSpace>?> = userSpaceResult

    fun getPhotoWallResult(): LiveData<LoadResult<List<Photo>>?> = photoWallResult

    /**
     * Null before the first load and whenever the last load returned no data.
     */
    fun getUserSpace(): UserSpace? = userSpaceResult.value?.data

    /** Until shown once, on another user's space that has a voice signature. */
    fun needShowVoiceTips() = !isSelf() && getUserSpace()?.hasVoice() == true && prefs.getBoolean("spaceVoiceTips", true)

    fun setNeedShowVoiceTips(show: Boolean) {
        prefs.putBoolean("spaceVoiceTips", show)
        prefs.apply()
    }

    fun getCallFreeVideoEnable() = !isSelf() && AppConfigManager.getConfig().callFreeVideoEnable()

    /**
     * Any result other than a true payload, errors included, sets the state to false.
     */
    fun loadAuth() = load("user/auth", object : TypeToken<Boolean>() {}) { authState.value = it.data == true }

    fun loadUserSpace() = load("user/space", object : TypeToken<UserSpace>() {}) { userSpaceResult.value = it }

    fun loadPhotoWall() = load("user/photos", object : TypeToken<List<Photo>>() {}) { photoWallResult.value = it }

    /**
     * Each request is tied to this view model through Task.create(this), and the callback wraps
     * the data and code in a LoadResult for done.
     */
    private fun <T> load(path: String, type: TypeToken<T>, done: (LoadResult<T>) -> Unit) {
        Task.create(this).with(object : HttpRequest<T>(path, type.type) {
            override fun params() = mapOf("uid" to uid)

            override fun onResult(success: Boolean, data: T?, code: ResultCode?) = done(LoadResult(data, code))
        }).execute()
    }
}
