/*
 * A singleton two-argument callback that takes a name and any value, ignores both, and returns
 * Unit.
 */
package o

object RumResourceKindCompanionClosure2 : (String, Any?) -> Unit {
    override fun invoke(name: String, value: Any?) = Unit
}
