/*
 * Wraps a capture-result check as a result listener, and converts Long to Int only when the value
 * fits in range. The listener passes each TotalCaptureResult to its delegate and returns the
 * delegate's verdict.
 */
package o

import android.hardware.camera2.TotalCaptureResult
import o.ViewContract.ScreenPresenter
import o.ViewContract.ScreenView

interface CapturePresenter<V : ScreenView> : ScreenPresenter<V> {

    public class CaptureResultPredicate : CaptureControl.ResultCallbacks.Listener {
    var delegate: CaptureControl.ResultCheck? = null

    constructor(resultCheck: CaptureControl.ResultCheck) {
        delegate = resultCheck
    }

    override fun onCaptureResult(result: TotalCaptureResult): Boolean {
        // This throws if the no-argument constructor was used and delegate was never assigned.
        return delegate!!.check(result)
    }

    constructor() {
        
    }

    companion object {
        @JvmStatic
        fun toCheckedInt(l: Long): Int {
            // For example, 3000000000 exceeds Int.MAX_VALUE and throws, while -5 returns -5.
            if (l > Int.MAX_VALUE || l < Int.MIN_VALUE) {
                throw RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + l + ")")
            } else {
                return l.toInt()
            }
        }
    }

    }
}
