/*
 * Contract for vector motion from a start to an end value with a start rate, plus a nested
 * Defaults class. Defaults is also an async function: given true, it queues a frame request on its
 * session's host and returns that request's pending result. Its companion supplies a default end
 * value by evaluating resolveAt at totalTime.
 */
package core

import androidx.compose.animation.core.AnimationVector as StateVector

public interface VectorTimeline<V : StateVector> {

    public fun resolveAt(
        time: Long,
        start: V,
        end: V,
        startRate: V,
    ): V

    public fun resolveAtEnd(
        start: V,
        end: V,
        startRate: V,
    ): V

    public fun isInfinite(): Boolean

    public fun totalTime(
        start: V,
        end: V,
        startRate: V,
    ): Long

    public fun sampleAt(
        time: Long,
        start: V,
        end: V,
        startRate: V,
    ): V

    public class Defaults : AsyncFunction {

        @JvmField
        public var session: FrameRequests.Session? = null

        public constructor(session: FrameRequests.Session?) {
            this.session = session
        }

        internal constructor()

        // A true argument queues a request on the session's host and hands back its pending result;
        // anything else yields an already completed result.
        public override fun apply(value: Any?): PendingResult {
            // Copied to a local because a mutable field cannot be smart-cast, so the later host
            // access relies on the check below.
            val session = this.session
            if (value as Boolean) {
                // A session must be set before a true call; the internal no-argument constructor
                // leaves it null, and this throws.
                val timestamp = session!!.timestamp
                val forwarder = SessionCallbacks.Forwarder(session)
                val request = FrameRequests.Request(timestamp, forwarder)
                session.host.queue.pending.add(request)
                return request.result
            }
            return PendingResults.completed(null)
        }

        public companion object {

            // Resolves the timeline at its own total time.
            @JvmStatic
            public fun <V : StateVector> defaultResolveAtEnd(
                timeline: VectorTimeline<V>,
                start: V,
                end: V,
                startRate: V,
            ): V = timeline.resolveAt(timeline.totalTime(start, end, startRate), start, end, startRate)
        }
    }

}
