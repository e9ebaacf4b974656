/*
 * Groups a lifecycle listener, with start, stop, pause, resume and two lock overloads, and a
 * recorder for stack traces by group and topic. It adds a suspend animateTo that takes a scroll
 * scope and a float and returns a float.
 */
package o

import androidx.compose.foundation.gestures.ScrollScope as ScopeHolder
import com.prirero.android.lock.data.LockFieldType

interface VitalMonitor {
    interface LifecycleListener {

        fun onStart()

        fun onStop()

        fun onPause()

        fun onResume()

        fun lock(lockFieldType: LockFieldType, message: String)
        fun lock(message: String)
    }

    interface Recorder {
        fun record(group: String, topic: String, stackTrace: String)
    }
    suspend fun animateTo(condition: ScopeHolder, holder: Float): Float
}
