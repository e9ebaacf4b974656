package com.prirero.android.homefeed

import o.DataPayload

/**
 * Index-based adapter over rows; the result may be null.
 */
class IndexedItemLambda(
    private val key: Function1<DataPayload, Any?>,
    private val rows: List<DataPayload>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(this.rows[index])
    }
}
