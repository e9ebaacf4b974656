/*
 * Wraps a string flow so each collected string is decoded by TypedReadCollector, giving a flow of
 * objects read as typeRef's type.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedReadFlow(private val flow: Flow<String>, private val typeRef: TypeReference<Any>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(TypedReadCollector(collector, typeRef))
    }
}
