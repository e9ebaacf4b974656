/*
 * Flow that yields the JSON strings of upstream cached responses by wrapping each downstream
 * collector in SourceLoaderReloadCollector11_2_2.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SourceLoaderReloadFlow11_2(
    private val upstream: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        upstream.collect(SourceLoaderReloadCollector11_2_2(
            collector
        ))
    }
}
