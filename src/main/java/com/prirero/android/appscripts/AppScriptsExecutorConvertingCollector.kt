package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.MiscUtilsKt

// Converts each emitted value to the requested type with the shared object mapper.
class AppScriptsExecutorConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
): FlowCollector<Any?> {
    /**
     * Conversion happens per element; a value Jackson cannot map to the type throws here and fails
     * the collecting flow.
     */
    override suspend fun emit(value: Any?) =
        collector.emit(MiscUtilsKt.mapper.convertValue(value, typeRef))
}
