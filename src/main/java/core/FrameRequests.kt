package core

/**
 * The session requests that [VectorTimeline.Defaults] queues: a step turns a value into a result that may still be
 * pending; a request on a session's host stays pending until the host's queue completes it.
 */
public interface AsyncFunction {
    public fun apply(value: Any?): PendingResult
}

public class PendingResult(
    @JvmField public val isDone: Boolean = false,
    @JvmField public val value: Any? = null,
)

public object PendingResults {
    @JvmStatic
    public fun completed(value: Any?): PendingResult = PendingResult(true, value)
}

public object FrameRequests {

    public class Session(@JvmField public val host: Host, @JvmField public val timestamp: Long)

    public class Host {
        @JvmField
        public val queue: Queue = Queue()
    }

    public class Queue {
        @JvmField
        public val pending: MutableList<Request> = ArrayList()
    }

    public class Request(@JvmField public val timestamp: Long, @JvmField public val callbacks: SessionCallbacks.Forwarder) {
        @JvmField
        public val result: PendingResult = PendingResult()
    }
}

public object SessionCallbacks {

    /** The callbacks of a request made on [session]. */
    public class Forwarder(@JvmField public val session: FrameRequests.Session)
}
