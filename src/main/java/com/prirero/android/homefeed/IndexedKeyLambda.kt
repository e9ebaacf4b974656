/*
 * Same lookup by index as IndexedItemLambda, but for key functions whose result is never null.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.block.BlockInfo

class IndexedKeyLambda(
    private val key: Function1<BlockInfo<*, *>, Any>,
    private val rows: List<BlockInfo<*, *>>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key.invoke(this.rows[index])
    }
}
