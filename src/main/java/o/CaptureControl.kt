package o

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.camera2.internal.Camera2CameraControlImpl

/** Capture results: a listener told of each result, and the check a result must pass. */
interface CaptureControl {
    interface ResultCallbacks {
        interface Listener : Camera2CameraControlImpl.CaptureResultListener
    }

    fun interface ResultCheck {
        fun check(result: TotalCaptureResult): Boolean
    }
}
