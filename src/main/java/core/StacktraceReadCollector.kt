/*
 * Decodes each incoming JSON string into T with the shared mapper and emits it downstream. A parse
 * failure escapes emit and stops the collecting flow.
 */
package core

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class StacktraceReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>) : FlowCollector<String> {

  override suspend fun emit(payload: String) {
    val mapper = ObjectMapperFactory.getMapper()
    val result = mapper.readValue(payload, typeReference)
    collector.emit(result)
  }
}
