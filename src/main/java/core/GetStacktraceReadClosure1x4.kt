/*
 * Decodes each JSON string into T with the shared mapper and forwards it downstream. A parse error
 * is thrown from emit and ends collection.
 */
package core

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class GetStacktraceReadClosure1x4<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>) : FlowCollector<String> {

  override suspend fun emit(payload: String) {
    val mapper = ObjectMapperFactory.getMapper()
    val result = mapper.readValue(payload, typeReference)
    collector.emit(result)
  }
}
