package com.prirero.android.homefeed

import o.DataPayload

/**
 * Adapts a per-payload key function to an index-based lookup over rows.
 */
class IndexedKeyLambda(
    private val key: Function1<DataPayload, Any>,
    private val rows: List<DataPayload>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key.invoke(this.rows[index])
    }
}
