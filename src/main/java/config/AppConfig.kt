package config

import com.whodm.devkit.httplibrary.error.ResultCode
import com.whodm.devkit.httplibrary.request.HttpRequest
import com.whodm.devkit.schedule.Task

/** The Me page's switches. */
class MineConfig(val showInvite: Boolean)

/** The app's config from the server; asked for until it has loaded. */
object AppConfig {
    private class Config(val serviceUrl: String?, val mine: MineConfig?)

    private var config: Config? = null

    @JvmStatic
    fun getInstance(): AppConfig {
        if (config == null) load()
        return this
    }

    fun getMineConfig(): MineConfig? = config?.mine

    fun getServiceUrl(): String? = config?.serviceUrl

    private fun load() {
        Task.create(null).with(object : HttpRequest<Config>("app/config", Config::class.java) {
            override fun onResult(success: Boolean, data: Config?, code: ResultCode?) {
                if (data != null) config = data
            }
        }).execute()
    }
}
