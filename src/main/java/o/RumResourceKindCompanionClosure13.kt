/*
 * A singleton predicate that is true only for Datadog's NoOpAdvancedRumMonitor instances. The
 * file-level suppression lets this file refer to that internal class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import com.datadog.android.rum.internal.monitor.NoOpAdvancedRumMonitor as NoOpRumMonitor

object RumResourceKindCompanionClosure13 : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is NoOpRumMonitor
    }
}
