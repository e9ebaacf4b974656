/*
 * Function object that renders StopViewContent for the captured scope and stopView when it is
 * invoked with a composer.
 */
package o

import o.RumScope
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`RumRawEvent$StopView`
import o.onStopResourceWithStackTrace

class OnStopResourceWithStackTraceClosure23(
    private val scope: RumScope,
    private val stopView: `RumRawEvent$StopView`,
    private val changed: Int
) : (`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int) -> Unit {

    /**
     * Passes the captured changed value with bit 0 set rather than the incoming flags: 6 becomes
     * 7, and 7 stays 7.
     */
    override fun invoke(composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, flags: Int) {
        onStopResourceWithStackTrace.StopViewContent(scope, stopView, composer, changed or 1)
    }
}
