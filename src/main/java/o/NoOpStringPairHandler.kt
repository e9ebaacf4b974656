package o

// Ignores every call.
object NoOpStringPairHandler : StringPairHandler {

    /**
     * Stands in where a handler is required but the text and style should be dropped.
     */
    override fun handle(text: String, style: String) = Unit
}
