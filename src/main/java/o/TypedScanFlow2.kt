package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts every value of [flow] into a [ScanResult] described by [reference].
 */
class TypedScanFlow2<T>(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<ScanResult>,
) : Flow<ScanResult> {

    /**
     * The upstream is collected again on every call, and nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<ScanResult>) {
        flow.collect(TypedFlowCollector2<T>(collector, reference))
    }

}
