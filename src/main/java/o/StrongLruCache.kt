/*
 * This strong-reference LRU cache holds Coil memory entries and weighs each one by its stored
 * size. On every entryRemoved call, whatever evicted and newValue are, it passes the old entry's
 * bitmap, extras and size to the shared state's weak memory cache.
 */
package o

import coil.memory.MemoryCache

class StrongLruCache internal constructor(
    maxSize: Int,
    private val state: RealStrongMemoryCache,
) : LruCache<MemoryCache.Key, RealStrongMemoryCache.InternalValue>(maxSize) {

    override fun sizeOf(key: MemoryCache.Key, value: RealStrongMemoryCache.InternalValue): Int {
        return value.size
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: MemoryCache.Key,
        oldValue: RealStrongMemoryCache.InternalValue,
        newValue: RealStrongMemoryCache.InternalValue?,
    ) {
        // Hand the removed entry over to the weak memory cache.
        state.weakMemoryCache.set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }
}
