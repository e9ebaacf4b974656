/*
 * Declares no members; create() builds a FocusEventHandler with FocusStateMapper.
 */
package o

interface FocusEventFactory {

    companion object {
        fun create(): FocusEventFactory = FocusEventHandler(FocusStateMapper)
    }
}
