/*
 * Callbacks that test a list of focus items or receive it with its target.
 */
package o

interface FocusItemsListener {
    fun hasFocusItems(items: List<FocusItem>): Boolean
    fun onFocusItems(target: FocusTarget, items: List<FocusItem>)
}
