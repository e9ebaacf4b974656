package o

/** A resource kept under an id that an update can replace (ModeratorButtons); an update it does not take leaves it as it is. */
abstract class UpdatableResource(open val id: String) {
    open fun update(params: Any, idToken: String): UpdatableResource = this
}
