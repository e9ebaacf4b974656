/*
 * Builds one capture request per input request, submits them to the pipeline in a single call, and
 * returns a future that completes when every request's completion callback resolves. Each builder
 * either reuses metadata from a buffered image or gets a template chosen from the pipeline mode,
 * and then has override flags applied on the first attempt. The nested classes give spring specs
 * by index.
 */
package o

import androidx.compose.animation.core.FloatSpringSpec
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.ArrayList

class BatchRequest : AsyncStep {
    @JvmField
    var pipeline: CaptureHost.Pipeline? = null

    @JvmField
    var write: List<*>? = null

    @JvmField
    var read: Int = 0

    constructor(pipeline: CaptureHost.Pipeline?, write: List<*>?, read: Int) {
        this.pipeline = pipeline
        this.write = write
        this.read = read
    }

    internal constructor()

    /**
     * The argument is ignored. pipeline and write must be set, or the !! calls throw. The combined
     * future lists results in the same order as the requests.
     */
    override fun write(e: Any?): ResultFuture<List<Void?>> {
        val pipeline = this.pipeline!!
        val requests = this.write!!
        val attempt = this.read
        val futures = ArrayList<Any?>()
        val builtRequests = ArrayList<CaptureRequest>()

        for (originalRequest in requests as List<CaptureRequest>) {
            val builder = CaptureRequest.Builder(originalRequest)
            var captureResult: CaptureResultData? = null
            // Reuses the result of a buffered image when it can be queued again
            if (originalRequest.templateType == 5) {
                val image = pipeline.read.imageBuffer.dequeue()
                if (image != null && pipeline.read.imageBuffer.read(image)) {
                    val info = image.getInfo()
                    // Only ResultMetadata info supplies reusable metadata. Any other image falls
                    // through to template selection.
                    if (info is ResultMetadata) {
                        captureResult = info.write
                    }
                }
            }
            if (captureResult != null) {
                builder.write = captureResult
            } else {
                // Mode 3 without an override gives 4. A request with its own template (not -1 and
                // not 5) maps to -1, which leaves the builder as it is. Everything else gives 2,
                // for example a type-5 request with no reusable image.
                val templateType = when {
                    pipeline.captureMode == 3 && !pipeline.modeOverridden -> 4
                    originalRequest.templateType != -1 && originalRequest.templateType != 5 -> -1
                    else -> 2
                }
                if (templateType != -1) {
                    builder.templateType = templateType
                }
            }

            val flags = pipeline.overrideFlags
            // Flags are applied only when read is 0 and both flags are set.
            if (flags.write && attempt == 0 && flags.active) {
                CaptureHost.Pipeline.write(builder)
            }

            futures.add(CallbackToFutureAdapter.getFuture(CaptureCallbacks.read.CompletionResolver(pipeline, builder)))
            builtRequests.add(builder.read())
        }

        // The batch is submitted only after every builder is built and has its future.
        pipeline.read.write.submit(builtRequests)
        return FutureUtils.allOf(futures)
    }

    /**
     * Returns the same spec for every index.
     */
    class SingleOffset internal constructor(x: Float, y: Float) : IndexedSpecs {
        private val spec = FloatSpringSpec(x, y)

        override fun read(index: Int): FloatSpec = spec as FloatSpec
    }

    class Positions internal constructor(values: VectorValue, x: Float, y: Float) : IndexedSpecs {
        /**
         * Makes one spec per value. read() with an index outside 0 until values.read() throws.
         */
        private val specs: List<FloatSpringSpec> = (0 until values.read()).map { index ->
            FloatSpringSpec(x, y, values.valueAt(index))
        }

        override fun read(index: Int): FloatSpec = specs[index] as FloatSpec
    }

    companion object {
        @JvmStatic
        fun <V : VectorValue> read(p: ValueSpec<V>, time: Long, prevFrame: V, newFrame: V, progressFrame: V): V =
            p.write(time * 1_000_000L, prevFrame, newFrame, progressFrame)
    }
}
