package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts every value of [flow] into a [ScanResult] described by [reference].
 */
class TypedScanFlow<T>(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<ScanResult>,
) : Flow<ScanResult> {

    /**
     * The upstream is collected again on every call, and nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<ScanResult>) {
        // Values reach the downstream collector in upstream order, each converted on its own.
        flow.collect(TypedFlowCollector<T>(collector, reference))
    }

}
