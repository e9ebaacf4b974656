/*
 * Fetches a payload with a GET request through kt, decodes it as JSON into T using typeReference,
 * and emits exactly one value to the collector.
 */
package core

import o.MiscUtilsKt as MiscUtils

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class GetStacktraceInvokeSuspendInlinedLoadDefaultClosure1x7<T>(
  private val kt: MiscUtils,
  private val url: String,
  private val params: Map<*, *>,
  private val isRealtime: Boolean,
  private val typeReference: TypeReference<T>) : suspend (FlowCollector<T>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<T>) {

    // The response must be a String or this cast throws, and nothing in this closure catches it.
    val payload = kt.request("GET", url, headers = params as Map<String, String>, isStatic = isRealtime) as String

    val mapper = ObjectMapperFactory.getMapper()

    // readValue parses the raw string as JSON text, like the read collectors.
    val result = mapper.readValue(payload, typeReference)

    collector.emit(result)
  }
}
