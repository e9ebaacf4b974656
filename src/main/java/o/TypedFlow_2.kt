/*
 * Flow that does nothing until it is collected. Each collection collects the upstream flow again,
 * through a TypedConvertCollector built from the downstream collector and the type reference.
 */
package o


import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TypedFlow_2(
    private val flow: Flow<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(TypedConvertCollector(collector, reference))
    }
}
