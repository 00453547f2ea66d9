package com.fendaria.follow.presentation.factory

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Registered by the application; remembers the activity in the foreground so that a push that
 * arrives while the app is open can show its dialog over it.
 */
class ActivityProvider : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so that an activity stored here can still be garbage collected after it
     * finishes.
     */
    private var resumed: WeakReference<Activity>? = null

    /** The resumed activity, or null when none is. */
    fun getActivity(): Activity? = resumed?.get()

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only when the paused activity is the stored one, so a late pause from an older
        // activity does not drop a newer resumed one.
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
