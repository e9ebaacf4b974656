package o

/** A resource kept under an id that an update can replace (ModeratorButtons); an update it does not take leaves it as it is. */
abstract class UpdatableResource(override val id: String) : DataEntry {
    open fun update(params: Any, idToken: String): UpdatableResource = this

    override fun withValue(value: Any, elementId: String): DataEntry = update(value, elementId)
}
