/*
 * Emits the loader's data source once, converted by the mapper from ObjectMapperFactory into the
 * type given by typeRef. A source that cannot be converted makes the emission throw.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x2(
  private val loader: SourceLoader,
  private val typeRef: TypeReference<*>,
) : suspend (FlowCollector<Any?>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>) {
    // Transform the data type into the expected value
    collector.emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeRef))
  }
}
