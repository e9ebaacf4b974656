package o

/** Merges two configuration maps: values of the newer map win, and maps found under the same key in both are merged. */
object MapMerger {
    fun merge(oldConfig: Map<String, Any>, newConfig: Map<String, Any>): Map<String, Any> {
        val merged = LinkedHashMap(oldConfig)
        for ((key, value) in newConfig) {
            val old = merged[key]
            @Suppress("UNCHECKED_CAST")
            merged[key] = if (old is Map<*, *> && value is Map<*, *>) {
                merge(old as Map<String, Any>, value as Map<String, Any>)
            } else {
                value
            }
        }
        return merged
    }
}
