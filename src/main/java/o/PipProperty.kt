/*
 * Carries a picture-in-picture analytics record: a duration, a state and an optional parameter
 * map. The nested factory lets engine build each real call and then hands it, together with the
 * one batchingContext, to BatchingCall.
 */
package o

import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import common.AnalyticsProperty
import okhttp3.Call as CallHandle
import okhttp3.Request

data class PipProperty(
    val duration: Long,
    val state: PictureInPictureEvent.State,
    val analyticsParams: Map<String, Any>?,
) : AnalyticsProperty() {

    /**
     * Call factory that wraps every call of [engine] into a [BatchingCall] bound to [batchingContext].
     */
    class PipTrackerInterceptor : CallHandle.Factory {
        private lateinit var engine: CallHandle.Factory
        private lateinit var batchingContext: BatchingContext

        private constructor()

        constructor(engine: CallHandle.Factory, batchingContext: BatchingContext) {
            this.engine = engine
            this.batchingContext = batchingContext
        }

        /**
         * The same batchingContext instance goes into every wrapper this factory returns, and a
         * new BatchingCall is created for each request.
         */
        override fun newCall(request: Request): CallHandle {
            return BatchingCall(engine.newCall(request), batchingContext)
        }
    }
}
