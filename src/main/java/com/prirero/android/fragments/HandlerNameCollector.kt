package com.prirero.android.fragments

import common.CachedEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Entries that are null or have a null name are dropped rather than forwarded.
 */
class HandlerNameCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedEntry?> {
    override suspend fun emit(value: CachedEntry?) {
        value?.name?.let {
            collector.emit(it)
        }
    }
}
