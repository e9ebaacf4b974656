/*
 * Flow that decodes upstream JSON strings into typeRef's type. On each collection, the downstream
 * collector is wrapped in SourceLoaderReloadCollector11_3_2 and upstream is collected again.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SourceLoaderReloadFlow11_3(
    private val upstream: Flow<Any?>,
    private val typeRef: TypeReference<Any>
) : Flow<Any> {
    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {
        upstream.collect(SourceLoaderReloadCollector11_3_2(
            collector,
            typeRef
        ))
    }
}
