package o

/**
 * Kotlin-compatible equivalent for a Consumer of Strings.
 */
fun interface StringConsumer {
    /**
     * Called once per value delivered; the value is never null.
     */
    fun accept(value: String)
}
