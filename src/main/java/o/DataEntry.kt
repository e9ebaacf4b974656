package o

/**
 * One entry of a [DataPayload]'s data (a feed post's header, message, footer …). An entry may hold nested entries (an
 * inline reply); the defaults are those of an entry that holds none.
 */
interface DataEntry {
    val id: String

    /** Whether this entry is, or holds, the entry [id]. */
    fun containsElement(id: String): Boolean = this.id == id

    /** This entry after the change of the entry [elementId]; an entry that does not hold it stays as it is. */
    fun withChange(elementId: String, value: Any?, actionsValue: Any?): DataEntry = this

    /** This entry without the entry [elementId]; null when it is that entry. */
    fun withoutElement(elementId: String): DataEntry? = if (id == elementId) null else this

    /** This entry with [value] set on the entry [elementId]. */
    fun withValue(value: Any, elementId: String): DataEntry = this
}
