/*
 * Error callback that forwards the throwable's message, which may be null, to onError.
 */
package o

import kotlin.jvm.internal.Lambda

class UiRumDebugListenerAdvancedRumMonitorClosure2x1(private val presenter: MeetingNavPresenter) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        presenter.onError(p1.message)
    }
}
