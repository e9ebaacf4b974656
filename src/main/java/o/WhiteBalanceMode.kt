package o

import android.text.TextUtils
import android.util.Rational
import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraInternal as Camera2CameraImpl
import java.util.ArrayList
import java.util.Collections

sealed class WhiteBalanceMode {
    abstract fun lifecycleCamera(): LifecycleCamera

    // Each part comes from this instance, or from the other one where it is missing here
    fun merge(deviceProperties: WhiteBalanceMode): WhiteBalanceMode {
        // Each field falls back on its own, so the result can mix parts of both instances; a part
        // missing in both stays null.
        val swipeRefreshState1 = lifecycleCamera().extensionsLambda ?: deviceProperties.lifecycleCamera().extensionsLambda
        val swipeRefreshState2 = lifecycleCamera().extensionsManager ?: deviceProperties.lifecycleCamera().extensionsManager
        val swipeRefreshState3 = lifecycleCamera().cameraIdListError ?: deviceProperties.lifecycleCamera().cameraIdListError
        val windowLocation = lifecycleCamera().cameraError ?: deviceProperties.lifecycleCamera().cameraError
        return WorkerRunningState(LifecycleCamera(swipeRefreshState1, swipeRefreshState2, swipeRefreshState3, windowLocation))
    }

    /**
     * Equality and hash depend only on the LifecycleCamera, whatever the subclass.
     */
    override fun equals(other: Any?): Boolean = other is WhiteBalanceMode && other.lifecycleCamera() == this.lifecycleCamera()

    override fun hashCode(): Int {
        val windowLocation = lifecycleCamera()
        return windowLocation.hashCode()
    }

    class AttachRunnable private constructor() : Runnable {
        lateinit var camera: Camera2CameraImpl
        lateinit var useCases: List<*>

        constructor(camera: Camera2CameraImpl, useCases: List<*>) : this() {
            this.camera = camera
            this.useCases = useCases
        }

        override fun run() {
            // Camera2CameraImpl's attach state, control and open state are package-private in the served CameraX:
            // its public attachUseCases marks the use cases not yet attached, opens the camera where it must and
            // sets a preview's aspect ratio.
            @Suppress("UNCHECKED_CAST")
            camera.attachUseCases(useCases as Collection<UseCase>)
        }
    }

    companion object {
        init {
            WorkerRunningState(LifecycleCamera())
        }
    }
}
