/*
 * Keeps an indexed binary min-heap over parallel arrays and, in nested classes, reads and writes
 * trace context under a fixed set of header names. In the heap, priorities and ids share heap
 * slots, while positions maps each entry id back to its slot. Because swap keeps all three arrays
 * in step, siftUp can move an entry without losing track of it. The extractor scans a carrier once
 * and builds a full context only when it read a nonzero trace id, and the injector writes the same
 * headers back out.
 */
package o

import java.math.BigInteger
import java.util.Collections
import java.util.HashMap
import java.util.Locale

private const val TRACE_ID_KEY = "x-datadog-trace-id"
private const val SPAN_ID_KEY = "x-datadog-parent-id"
private const val SAMPLING_PRIORITY_KEY = "x-datadog-sampling-priority"
private const val ORIGIN_KEY = "x-datadog-origin"
private const val OT_BAGGAGE_PREFIX = "ot-baggage-"

/**
 * Indexed binary min-heap of priorities.
 * It stores entry indices in the heap and keeps the heap position of every entry up to date on each swap.
 */
class IndexedMinHeap {

    @JvmField
    var heapSize = 0

    @JvmField
    var entryCount = 0

    // Priorities in heap order
    @JvmField
    var priorities = IntArray(16)

    // Heap of indices of entries
    @JvmField
    var ids = IntArray(16)

    // The index in the heap of the nth entry
    @JvmField
    var positions: IntArray = IntArray(16) { it + 1 }// initialized to position plus one

    /**
     * Moves the entry at the given heap position up while its parent has a greater priority.
     */
    fun siftUp(childPosition: Int) {
        var child = childPosition
        // The moving entry keeps this priority while it climbs, so it is read once and compared
        // with each parent in turn.
        val childTime = priorities[child]

        while (child > 0) {
            // Parent of slot n is (n+1)/2-1 with integer division, the same as (n-1)/2: slot 4
            // gives (5 shr 1)-1 = 1, and slots 1 and 2 both give 0.
            val parent = (child + 1 shr 1) - 1
            // The comparison is strict, so an entry equal to its parent stops there and ties keep
            // their order.
            if (priorities[parent] > childTime) {
                // swap with the parent and repeat
                swap(parent, child)
                child = parent
            } else {
                // heap in order at parent, we're done
                break
            }
        }
    }

    fun swap(parent: Int, child: Int) {
        // swap entries to keep "heap" up to date

        val entryIds = ids
        val entryPositions = positions
        run {
            val time = priorities[parent]
            priorities[parent] = priorities[child]
            priorities[child] = time

            val id = entryIds[parent]
            entryIds[parent] = entryIds[child]
            entryIds[child] = id

            // Runs after the ids are exchanged, so each id gets its new slot and positions[ids[i]]
            // == i holds again for both slots.
            entryPositions[entryIds[parent]] = parent
            entryPositions[entryIds[child]] = child
        }
    }

    class TraceContextExtractor(
        taggedHeaders: Map<String, String>
    ) : TraceCodec.Extractor {

        private val propagationTags: MutableMap<String, String> = HashMap()

        /**
         * Header names become trimmed lowercase keys that map to tag names, which matches the
         * lowercased carrier keys checked in extract.
         */
        init {
            for (entry in taggedHeaders.entries) {
                propagationTags[entry.key.trim().lowercase(Locale.US)] = entry.value
            }
        }

        override fun extract(carrier: ExtractCarrier): TraceContext? {
            try {
                // Both maps start as shared empty maps, and writing to those throws, so each is
                // replaced by a HashMap before its first put.
                var baggage: MutableMap<String, String> = Collections.emptyMap()
                var tags: MutableMap<String, String> = Collections.emptyMap()

                var traceId = BigInteger.ZERO
                var spanId = BigInteger.ZERO
                var priority = Int.MIN_VALUE
                var origin: String? = null
                for (entry in carrier) {
                    val key = entry.key.lowercase(Locale.US)
                    val value = entry.value
                    if (value != null) {
                        if (TRACE_ID_KEY.equals(key, ignoreCase = true)) {
                            traceId = TraceCodec.parseId(value, 10)
                        } else if (SPAN_ID_KEY.equals(key, ignoreCase = true)) {
                            spanId = TraceCodec.parseId(value, 10)
                        } else if (SAMPLING_PRIORITY_KEY.equals(key, ignoreCase = true)) {
                            // A non-numeric value throws NumberFormatException, and the catch
                            // below then makes the whole extraction return null.
                            priority = value.toInt()
                        } else if (ORIGIN_KEY.equals(key, ignoreCase = true)) {
                            origin = value
                        } else if (key.startsWith(OT_BAGGAGE_PREFIX)) {
                            if (baggage.isEmpty()) {
                                baggage = HashMap()
                            }
                            // Removing the prefix gives the baggage key, so ot-baggage-user
                            // becomes user, and the value is decoded.
                            baggage[key.replace(OT_BAGGAGE_PREFIX, "")] =
                                TraceCodec.decode(value)
                        }
                        // This check is separate from the chain above, so one header can feed both
                        // a known field or baggage and a propagation tag.
                        if (propagationTags.containsKey(key)) {
                            if (tags.isEmpty()) {
                                tags = HashMap()
                            }
                            tags[propagationTags.getValue(key)] = TraceCodec.decode(value)
                        }
                    }
                }

                // Zero means no trace-id header was read, or it parsed as zero, and only then can
                // a tag-only context be returned.
                if (BigInteger.ZERO != traceId) {
                    val context = ExtractedTraceContext(
                        traceId,
                        spanId,
                        priority,
                        origin,
                        baggage,
                        tags
                    )
                    context.priorityLocked.set(true)
                    return context
                }

                if (origin != null || !tags.isEmpty()) {
                    return TagTraceContext(origin, tags)
                }
            } catch (ignored: RuntimeException) {
            }

            // Reached when no trace id, origin or tag was found, or when parsing threw.
            return null
        }
    }

    class TraceContextInjector : TraceCodec.Injector {

        override fun inject(spanContext: TracedSpanContext, carrier: InjectCarrier) {
            // Ids are written as decimal strings, which matches the radix 10 that extract parses
            // with.
            carrier.put(TRACE_ID_KEY, spanContext.traceId.toString())
            carrier.put(SPAN_ID_KEY, spanContext.parentId.toString())

            // use the origin of the span held by the parent holder when that span is still alive
            val lastSpan = spanContext.parentHolder.weakSpan.get()?.get()
            val origin: String? = if (lastSpan != null) lastSpan.context.origin else spanContext.origin

            if (origin != null) {
                carrier.put(ORIGIN_KEY, origin)
            }

            // Each baggage item goes out under the ot-baggage- prefix with its value encoded, the
            // reverse of extract.
            for (entry in spanContext.baggage.entries) {
                carrier.put(OT_BAGGAGE_PREFIX + entry.key, TraceCodec.encode(entry.value))
            }

            // The sampling priority header is always written as 1, whatever priority the span
            // context holds.
            carrier.put(SAMPLING_PRIORITY_KEY, "1")
        }
    }
}
