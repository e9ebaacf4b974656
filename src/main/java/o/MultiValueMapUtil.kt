@file:JvmName("MultiValueMapUtil")

package o

// Appends the value to the list stored under the key, creating that list on first use.
fun <K, V : Any> putValue(map: IndexedMultiMap<K, V>, key: K, value: V) {
    // The key check stands apart from get so that a stored null list is not replaced; add is then
    // skipped.
    if (map.containsKey(key)) {
        map.get(key)?.add(value)
    } else {
        map[key] = ValueList<V>().apply {
            add(value)
        }
    }
}

/**
 * One shared instance, compared by identity to tell it apart from any real value.
 */
private val sentinelValue = Any()

fun getSentinelValue(): Any = sentinelValue

fun createColumnMeasurement(scope: BoxMeasureScope<*>, alignment: AlignmentKey): ColumnMeasurement = Direction(alignment, scope)
