package o

/**
 * Computes a value for the given [key].
 */
interface Processor<in T, out V> {

    /**
     * Computes the value for key using the given update request.
     */
    fun process(key: T, update: UpdateRequest): V
}
