/*
 * Keeps a list of live activities, fed by the lifecycle callbacks the application registers:
 * created ones are appended and destroyed ones removed. Lookups search from the newest end, and
 * the shared instance lives on the application object.
 */
package com.bellenix.module_base.view

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bellenix.module_base.BaseApplication

/**
 * Tracks the live activities, oldest first.
 */
class ActivityStackManager : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    /** The newest live activity of that class, or null. */
    fun getActivity(className: String): Activity? =
        activities.lastOrNull { it.javaClass.name == className && !it.isFinishing }

    fun finishAll() {
        // Works on a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        ArrayList(activities).forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * The other lifecycle events leave the stack as it is.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        fun getInstance(): ActivityStackManager = (BaseApplication.getInstance() as BaseApplication).activityStack
    }
}
