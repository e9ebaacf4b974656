/*
 * Key function for the menu list: each row's key is its id, whatever its index.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row

internal object SpotManListKeyFunction : Function2<Int, Row, Any?> {
    override fun invoke(index: Int, row: Row): Any? {
        return row.id
    }
}
