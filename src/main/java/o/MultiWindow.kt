/*
 * Reports an activity's multi-window mode through Activity.isInMultiWindowMode, available from API
 * level 24.
 */
package o

import android.app.Activity

object MultiWindow {
    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
