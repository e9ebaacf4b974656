/*
 * Keeps the most recently created, started or resumed activity in one shared field once init has
 * registered its callbacks; before init, currentActivity stays null. Destroying that same activity
 * clears the field, while destroying any other activity leaves it.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities and, through [AppLifecycleObserver] on the process lifecycle, whether the app is
 * in the foreground.
 */
object AppStateMonitor {
    private val observer = AppLifecycleObserver()

    @JvmStatic
    var currentActivity: Activity? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            // Pausing or stopping keeps the activity as current.
            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Identity check: when B is resumed before A is destroyed, A's destruction must
                // not clear B.
                if (currentActivity === activity) {
                    currentActivity = null
                }
            }
        })
    }

    @JvmStatic
    fun getLifecycleObserver(): Any = observer
}
