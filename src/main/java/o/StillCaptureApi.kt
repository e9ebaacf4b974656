@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "ClassName")

package o

import android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE
import android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.utils.futures.Futures
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Future

// o/BatchRequest: CameraX camera2's still-capture step (Camera2CapturePipeline.Pipeline's submitConfigsInternal; its
// pipeline, ZSL control and request submission are package-private there, so they are written here from the step),
// and Compose's per-component spring specs (VectorizedSpringSpec's) over the served animation-core.

typealias CaptureResultData = CameraCaptureResult
typealias ResultMetadata = androidx.camera.core.internal.CameraCaptureResultImageInfo
typealias FloatSpec = androidx.compose.animation.core.FloatAnimationSpec
typealias VectorValue = AnimationVector
typealias ValueSpec<V> = VectorizedAnimationSpec<V>

val ResultMetadata.write: CaptureResultData get() = cameraCaptureResult
fun ImageProxy.getInfo(): ImageInfo = imageInfo
fun AnimationVector.read(): Int = size
fun AnimationVector.valueAt(index: Int): Float = get(index)
fun <V : AnimationVector> VectorizedAnimationSpec<V>.write(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
    getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

/** A step of a capture chain: the future of its work, begun on the previous step's result. */
interface AsyncStep {
    fun write(e: Any?): ResultFuture<List<Void?>>
}

/** One float spec per component of an animation vector. */
interface IndexedSpecs {
    fun read(index: Int): FloatSpec
}

/** A capture request: CameraX's capture config. */
class CaptureRequest(@JvmField val config: CaptureConfig) {
    val templateType: Int get() = config.templateType

    /** A request built again from another: its template, surfaces, options and callbacks. */
    class Builder(request: CaptureRequest) {
        @JvmField
        val config: CaptureConfig.Builder = CaptureConfig.Builder.from(request.config)

        /** The capture result the request reprocesses (a buffered image's). */
        var write: CaptureResultData? = request.config.cameraCaptureResult
            set(value) {
                field = value
                config.setCameraCaptureResult(value!!)
            }

        var templateType: Int
            get() = config.templateType
            set(value) { config.templateType = value }

        fun read() = CaptureRequest(config.build())
    }
}

/** The camera a still capture is taken on: its zero-shutter-lag image buffer and where requests are submitted. */
class CaptureHost(@JvmField val imageBuffer: ImageBuffer, @JvmField val write: RequestSink) {
    interface ImageBuffer {
        fun dequeue(): ImageProxy?

        /** Queues [image] to be reprocessed; false when it can't be. */
        fun read(image: ImageProxy): Boolean
    }

    fun interface RequestSink {
        fun submit(requests: List<CaptureRequest>)
    }

    /**
     * A still capture on [read]: the session's template ([captureMode]), [modeOverridden] on a legacy device (which has
     * no video-snapshot template), and when the flash is forced on.
     */
    class Pipeline(
        @JvmField val read: CaptureHost,
        @JvmField val captureMode: Int,
        @JvmField val modeOverridden: Boolean,
        @JvmField val overrideFlags: AeModeOverride,
    ) {
        companion object {
            /** Asks for the flash always on in the request's AE mode. */
            @JvmStatic
            fun write(builder: CaptureRequest.Builder) {
                builder.config.addImplementationOptions(
                    Camera2ImplConfig.Builder().setCaptureRequestOption(CONTROL_AE_MODE, CONTROL_AE_MODE_ON_ALWAYS_FLASH).build()
                )
            }
        }
    }

    /** A one-shot flash forces the flash on once AE precapture has started ([write]) on a device with the quirk ([active]). */
    class AeModeOverride(@JvmField val active: Boolean) {
        @JvmField
        var write = false
    }
}

object CaptureCallbacks {
    object read {
        /** Completes a still capture's future when its request is captured, failed or cancelled. */
        class CompletionResolver(pipeline: CaptureHost.Pipeline, private val builder: CaptureRequest.Builder) :
            CallbackToFutureAdapter.Resolver<Void?> {
            override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any {
                builder.config.addCameraCaptureCallback(object : CameraCaptureCallback() {
                    override fun onCaptureCompleted(captureConfigId: Int, result: CameraCaptureResult) {
                        completer.set(null)
                    }

                    override fun onCaptureFailed(captureConfigId: Int, failure: CameraCaptureFailure) {
                        completer.setException(ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED,
                            "Capture request failed with reason " + failure.reason, null))
                    }

                    override fun onCaptureCancelled(captureConfigId: Int) {
                        completer.setException(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED,
                            "Capture request is cancelled because camera is closed", null))
                    }
                })
                return "submitStillCapture"
            }
        }
    }
}

object FutureUtils {
    /** The results of all [futures], once each has its own; fails with the first that fails. */
    fun allOf(futures: List<*>): ResultFuture<List<Void?>> {
        val all = Futures.allAsList(futures as List<ListenableFuture<Void?>>)
        return object : ResultFuture<List<Void?>>, Future<List<Void?>> by all {}
    }
}
