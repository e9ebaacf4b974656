/*
 * Turns an index into content(index, items[index]); the list closure uses it with
 * SpotManListKeyFunction to key rows by id.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row

class ItemsIndexedContentFunction(
    private val content: Function2<Int, Row, Any?>,
    private val items: List<Row>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return content(index, item)
    }
}
