/*
 * Holds the server's app config and fetches it lazily. Every getInstance call made while no config
 * is stored starts a request, and a loaded config is announced with a ConfigUpdateEvent. Until
 * then, each getter answers null or false.
 */
package config

import com.bellenix.module_base.BaseApplication
import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task
import events.ConfigUpdateEvent

/** The Me page's switches. */
class MineConfig(val showInvite: Boolean)

/** The app's config from the server; asked for until it has loaded. */
object AppConfig {
    private class Config(val serviceUrl: String?, val mine: MineConfig?, val callFreeVideo: Boolean, val auditing: Boolean)

    private var config: Config? = null

    @JvmStatic
    fun getInstance(): AppConfig {
        // No request is tracked as in flight, so several early calls can each send one.
        if (config == null) load()
        return this
    }

    fun getMineConfig(): MineConfig? = config?.mine

    fun getServiceUrl(): String? = config?.serviceUrl

    fun callFreeVideoEnable(): Boolean = config?.callFreeVideo == true

    fun isAuditing(): Boolean = config?.auditing == true

    private fun load() {
        Task.create(null).with(object : HttpRequest<Config>("app/config", Config::class.java) {
            override fun onResult(success: Boolean, data: Config?, code: ResultCode?) {
                // A failed or empty answer leaves config null, so the next getInstance asks again.
                if (data != null) {
                    config = data
                    BaseApplication.postEvent(ConfigUpdateEvent())
                }
            }
        }).execute()
    }
}
