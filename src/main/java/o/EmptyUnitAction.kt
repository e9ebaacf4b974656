/*
 * A no-argument action that does nothing, shared through one INSTANCE.
 */
package o

class EmptyUnitAction internal constructor() : () -> Unit {

    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyUnitAction()
    }
}
