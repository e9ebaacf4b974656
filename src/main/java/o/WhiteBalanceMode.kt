package o

import android.text.TextUtils
import android.util.Rational
import androidx.camera.camera2.internal.Camera2CameraImpl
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
            val camera2CameraImpl = camera
            val collection = useCases

            try {
                // Computed before any entry is marked attached, so it reflects the state prior to
                // this batch.
                var empty = Collections.unmodifiableCollection(camera2CameraImpl.MediaMetadataCompat.matching(ReadFlagChecker())).isEmpty()
                val list = ArrayList<String>()
                var aspectRatio: Rational? = null

                for (item in collection) {
                    val info = item as Camera2CameraImpl.read
                    val cameraStateRegistry = camera2CameraImpl.MediaMetadataCompat
                    val id = info.write()
                    var isRegistered = false
                    // A use case with no entry yet counts as not attached.
                    if (cameraStateRegistry.entries.containsKey(id)) {
                        isRegistered = cameraStateRegistry.entries[id]!!.attached
                    }
                    if (!isRegistered) {
                        // Only use cases not yet attached are marked and listed, so running again
                        // with the same list adds nothing.
                        camera2CameraImpl.MediaMetadataCompat.entryFor(info.write(), info.IconCompatParcelizer()).attached = true
                        list.add(info.write())
                        // Only a preview use case with a known size sets the aspect ratio; if
                        // several do, the last one wins.
                        if (info.AudioAttributesCompatParcelizer() == PreviewUseCase::class.java) {
                            val size = info.read()
                            if (size != null) {
                                aspectRatio = Rational(size.width, size.height)
                            }
                        }
                    }
                }

                // With nothing newly attached, the camera state is not touched and only the
                // release in finally runs.
                if (list.isNotEmpty()) {
                    "Use cases [" + TextUtils.join(", ", list) + "] now ATTACHED"
                    camera2CameraImpl.toString()
                    // The active flag and use count change only for the first batch, when nothing
                    // was attached before.
                    if (empty) {
                        camera2CameraImpl.AudioAttributesCompatParcelizer.setActive(true)
                        val stack = camera2CameraImpl.AudioAttributesCompatParcelizer

                        // The use count is raised under the stack's lock.
                        synchronized(stack.lock) {
                            val n = stack.useCount
                            stack.useCount = n + 1
                        }
                    }
                    camera2CameraImpl.write()
                    camera2CameraImpl.AudioAttributesImplApi21Parcelizer()
                    camera2CameraImpl.RemoteActionCompatParcelizer(false)
                    if (camera2CameraImpl.`MediaBrowserCompat$MediaItem` == Camera2CameraImpl.InternalState.OPENED) {
                        camera2CameraImpl.`MediaBrowserCompat$ItemReceiver`()
                    } else {
                        // From INITIALIZED or PENDING_OPEN an open is started; while CLOSING it
                        // moves to REOPENING and may go straight to OPENED.
                        when (camera2CameraImpl.`MediaBrowserCompat$MediaItem`) {
                            Camera2CameraImpl.InternalState.INITIALIZED, Camera2CameraImpl.InternalState.PENDING_OPEN -> camera2CameraImpl.write(false)
                            Camera2CameraImpl.InternalState.CLOSING -> {
                                camera2CameraImpl.read(Camera2CameraImpl.InternalState.REOPENING, null, true)
                                if (!camera2CameraImpl.AudioAttributesImplBaseParcelizer()) {
                                    // Jumps to OPENED only when the counter is zero and the device
                                    // is still present; a missing device here throws.
                                    if (camera2CameraImpl.read_3 == 0) {
                                        if (camera2CameraImpl.RemoteActionCompatParcelizer == null) {
                                            throw IllegalStateException("Camera Device should be open if session close is not complete")
                                        }
                                        camera2CameraImpl.read(Camera2CameraImpl.InternalState.OPENED, null, true)
                                        camera2CameraImpl.`MediaBrowserCompat$ItemReceiver`()
                                    }
                                }
                            }
                            else -> {
                                "open() ignored due to being in state: " + camera2CameraImpl.`MediaBrowserCompat$MediaItem`
                                camera2CameraImpl.toString()
                            }
                        }
                    }

                    if (aspectRatio != null) {
                        camera2CameraImpl.AudioAttributesCompatParcelizer.settings.aspectRatio = aspectRatio
                    }
                }

            } finally {
                // Release runs on every path, including when a cast or the state check throws.
                camera2CameraImpl.AudioAttributesCompatParcelizer.release()
            }
        }
    }

    companion object {
        init {
            WorkerRunningState(LifecycleCamera())
        }
    }
}
