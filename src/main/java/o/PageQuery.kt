package o

/**
 * The small query helpers the sessions pager merges its pages with: a sequence over a list
 * ([CoroutineLiveDataClosure]), narrowed by a [DisposeFilter] ([FilteringIterator]), its first
 * match kept as a [ClearSourceResult] and acted on by a [DisposeAction].
 */
class CoroutineLiveDataClosure<T>(val options: Any?, val iterator: Iterator<T>) {
    companion object {
        @JvmStatic
        fun <T> of(items: Iterable<T>): CoroutineLiveDataClosure<T> = CoroutineLiveDataClosure(null, items.iterator())
    }
}

fun interface DisposeFilter<T> {
    fun test(value: T): Boolean
}

fun interface DisposeAction<T> {
    fun accept(value: T)
}

/** The items of [source] that [filter] keeps, in order. */
class FilteringIterator<T>(private val source: Iterator<T>, private val filter: DisposeFilter<T>) : Iterator<T> {
    private var next: T? = null
    private var ready = false

    override fun hasNext(): Boolean {
        while (!ready && source.hasNext()) {
            val item = source.next()
            if (filter.test(item)) {
                next = item
                ready = true
            }
        }
        return ready
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        ready = false
        @Suppress("UNCHECKED_CAST")
        return next as T
    }
}

/** A value that may be absent. */
class ClearSourceResult<T> private constructor(val value: T?) {
    companion object {
        @JvmStatic
        fun <T> of(value: T): ClearSourceResult<T> = ClearSourceResult(value)

        @JvmStatic
        fun <T> empty(): ClearSourceResult<T> = ClearSourceResult(null)
    }
}
