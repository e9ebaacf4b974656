/*
 * Emits exactly one value: the loader's data source, converted by the shared object mapper into
 * the type held by the type reference. If the conversion fails, the error goes to whoever collects
 * the flow.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class GetActiveResourceScopesDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x2<T>(
  private val loader: SourceLoader,
  private val typeReference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<T>) {
    val value: T = ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeReference)
    collector.emit(value)
  }
}
