/*
 * Error callback that reads the throwable's message and does nothing else.
 */
package o

import kotlin.jvm.internal.Lambda

class UiRumDebugListenerAdvancedRumMonitorClosure2x2(presenter: MeetingNavPresenter) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.message

    }
}
