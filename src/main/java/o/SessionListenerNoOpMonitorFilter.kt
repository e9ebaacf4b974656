/*
 * Predicate matching only NoOpAdvancedRumMonitor instances; the file-level suppression allows
 * referencing that otherwise invisible library type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import com.datadog.android.rum.internal.monitor.NoOpAdvancedRumMonitor as NoOpRumMonitor

object SessionListenerNoOpMonitorFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is NoOpRumMonitor
    }
}
