/*
 * Exposes a string flow as parsed values: each collect sends upstream strings through a new
 * ReloadCollector42 that decodes them with ref.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadTransform4<T>(
    private val upstream: Flow<String>,
    private val ref: TypeReference<*>
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) =
        upstream.collect(ReloadCollector42<T>(collector, ref))
}
