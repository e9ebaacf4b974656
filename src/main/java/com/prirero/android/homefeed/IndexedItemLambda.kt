/*
 * Turns a per-row key function into a lookup by index over the rows; an out-of-range index throws.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.block.BlockInfo

class IndexedItemLambda(
    private val key: Function1<BlockInfo<*, *>, Any?>,
    private val rows: List<BlockInfo<*, *>>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(this.rows[index])
    }
}
