package o

/**
 * Takes a text with its style (NoOpStringPairHandler ignores both).
 */
interface StringPairHandler {
    fun handle(text: String, style: String)
}
