/*
 * Wraps a SourceLoader as a suspend function that ignores its argument and marks the loader
 * consumed on every call.
 */
package o

import com.prirero.android.models.ds.SourceLoader

/** Marks [source] as consumed. */
internal class UiRumDebugListenerAdvancedRumMonitorInvokeSuspendInlinedLoadDefaultClosure2x3x12(
    private val source: SourceLoader,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        source.markConsumed()
    }
}
