package o

import java.lang.ref.WeakReference
import java.math.BigInteger
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// The Datadog trace-propagation types that o.IndexedMinHeap's header extractor and injector use, written from them
// (dd-sdk-android-trace is not in the build).

/** Reads and writes a trace context in request headers. */
object TraceCodec {
    interface Extractor {
        fun extract(carrier: ExtractCarrier): TraceContext?
    }

    interface Injector {
        fun inject(spanContext: TracedSpanContext, carrier: InjectCarrier)
    }

    @JvmStatic
    fun parseId(value: String, radix: Int): BigInteger = BigInteger(value, radix)

    @JvmStatic
    fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")

    @JvmStatic
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}

/** The headers a context is read from. */
interface ExtractCarrier : Iterable<Map.Entry<String, String?>>

/** The headers a context is written to. */
interface InjectCarrier {
    fun put(key: String, value: String)
}

/** A context read from headers. */
interface TraceContext

/** A context of tags only (no trace id). */
open class TagTraceContext(val origin: String?, val tags: Map<String, String>) : TraceContext

/** A context with a trace id; a locked priority is kept by later sampling. */
class ExtractedTraceContext(
    val traceId: BigInteger,
    val spanId: BigInteger,
    val samplingPriority: Int,
    origin: String?,
    val baggage: Map<String, String>,
    tags: Map<String, String>,
) : TagTraceContext(origin, tags) {
    val priorityLocked = AtomicBoolean(false)
}

/** A span's context: its ids, origin and baggage, and the trace it belongs to. */
class TracedSpanContext(
    val traceId: BigInteger,
    val parentId: BigInteger,
    val parentHolder: TraceHolder,
    val origin: String?,
    val baggage: Map<String, String>,
)

/** A trace: holds its root span weakly. */
class TraceHolder {
    val weakSpan = AtomicReference<WeakReference<TracedSpan>?>()
}

class TracedSpan(val context: TracedSpanContext)
