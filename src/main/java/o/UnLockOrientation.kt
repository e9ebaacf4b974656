package o

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Lets the activity follow the device orientation again after a screen fixed it.
 */
fun Activity.unLockOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
