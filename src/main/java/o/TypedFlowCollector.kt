/*
 * Adapts a ScanResult collector to untyped input by converting each value with the shared Jackson
 * mapper before forwarding it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.FlowCollector

class TypedFlowCollector<T>(
    private val collector: FlowCollector<ScanResult>,
    private val reference: TypeReference<ScanResult>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value the mapper cannot map makes convertValue throw, ending collection.
        collector.emit(MiscUtilsKt.mapper.convertValue(value, reference))
    }
}
