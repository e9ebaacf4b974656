/*
 * Content-type function that returns null for every index, after reading items[index].
 */
package com.prirero.android.spotmanmenu

class ItemsIndexedKeyFunction(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
