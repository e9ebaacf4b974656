/*
 * Makes a DdWriter and a writer callback into a FocusChangeCallback, with the delegate's key as
 * its identity.
 */
package o

class FocusChangedModifier(
    val delegate: DdWriter,
    val writer: (DelegateHandler) -> Unit
) : FocusChangeCallback {
    /**
     * key() returns this value, read once at construction, while equals and hashCode read
     * delegate.key again on each call.
     */
    private val cachedKey: Any = delegate.key

    override fun key(): Any {
        return cachedKey
    }

    override fun equals(other: Any?) = other is FocusChangedModifier &&
            run {
                delegate.key == other.delegate.key &&
                        writer == other.writer
            }

    override fun hashCode(): Int = 31 * delegate.key.hashCode() + writer.hashCode()
}
