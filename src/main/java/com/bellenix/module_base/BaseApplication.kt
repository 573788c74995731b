/*
 * Sets up the process-wide application object. On create it stores itself for the static
 * accessors, points the HTTP config at the base URL from resources and starts tracking activities.
 * Every companion call goes through that stored instance, so none may run before onCreate, or the
 * lateinit field throws.
 */
package com.bellenix.module_base

import android.app.Application
import android.content.Context
import com.bdlb.dekun.R
import com.bellenix.module_base.view.ActivityStackManager
import com.whodm.devkit.schedule.HttpConfig
import org.greenrobot.eventbus.EventBus

open class BaseApplication : Application() {
    /** One event bus and one activity stack per app process. */
    val eventBus: EventBus = EventBus.builder().build()
    val activityStack = ActivityStackManager()

    override fun onCreate() {
        super.onCreate()
        instance = this
        HttpConfig.baseUrl = getString(R.string.base_url)
        // From this point the stack sees each activity created in this process.
        registerActivityLifecycleCallbacks(activityStack)
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): Context = instance

        @JvmStatic
        fun getContext(): Context = getInstance()

        /** A subscriber registers once; registering again does nothing. */
        @JvmStatic
        fun register(subscriber: Any) {
            if (!instance.eventBus.isRegistered(subscriber)) instance.eventBus.register(subscriber)
        }

        @JvmStatic
        fun unregister(subscriber: Any) {
            instance.eventBus.unregister(subscriber)
        }

        @JvmStatic
        fun postEvent(event: Any) {
            instance.eventBus.post(event)
        }
    }
}
