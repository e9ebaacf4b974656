/*
 * Iterates a map's entries one step ahead, keeping the entry last handed out next to the upcoming
 * one. remove() deletes that last entry from the owning object. It compares the owner's read()
 * value with a copy taken at creation or after the last removal, and throws
 * ConcurrentModificationException when they differ.
 */
package o

import java.util.ConcurrentModificationException

abstract class `BringIntoViewResponderModifier$dispatchRequest$2`<K, V>(
    internal val RemoteActionCompatParcelizer: `BringIntoViewRequesterKt$bringIntoViewRequester$2$1`<K, V>,
    write: Iterator<Map.Entry<K, V>>,
) {

    internal var AudioAttributesCompatParcelizer: Map.Entry<K, V>? = null
    private var read: Map.Entry<K, V>? = null
    private val write: Iterator<Map.Entry<K, V>> = write
    internal var IconCompatParcelizer: Int = RemoteActionCompatParcelizer.read()

    init {
        // Fills the look-ahead so hasNext() is correct before anything is consumed; the current
        // entry stays null until the first advance.
        RemoteActionCompatParcelizer()
    }

    protected fun read(): Map.Entry<K, V>? = read

    fun remove() {
        if (RemoteActionCompatParcelizer.read() != IconCompatParcelizer) {
            throw ConcurrentModificationException()
        }
        // Calling remove() twice without advancing finds the current entry null and throws
        // IllegalStateException.
        val entry = AudioAttributesCompatParcelizer ?: throw IllegalStateException()
        RemoteActionCompatParcelizer.remove(entry.key)
        AudioAttributesCompatParcelizer = null
        IconCompatParcelizer = RemoteActionCompatParcelizer.read()
    }

    fun hasNext(): Boolean = read != null

    protected fun RemoteActionCompatParcelizer() {
        AudioAttributesCompatParcelizer = read
        read = if (write.hasNext()) write.next() else null
    }
}
