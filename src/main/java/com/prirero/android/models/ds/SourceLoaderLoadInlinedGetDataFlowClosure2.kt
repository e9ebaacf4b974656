/*
 * Wraps another flow and turns each upstream item, taken as a JSON string, into a T through the
 * shared Jackson mapper and typeRef.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.MiscUtilsKt

/**
 * Каждую строку из source разбираем в объект по typeRef.
 */
class SourceLoaderLoadInlinedGetDataFlowClosure2<T>(
    private val source: Flow<*>,
    private val typeRef: TypeReference<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect {
            // Parsing runs only when downstream collects, once per item, and a parse failure
            // propagates out of collect.
            collector.emit(MiscUtilsKt.mapper.readValue(it as String?, typeRef))
        }
    }
}
