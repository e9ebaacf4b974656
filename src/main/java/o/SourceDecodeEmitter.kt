package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/** Converts the data source's `source` to the given type and emits it. */
class SourceDecodeEmitter(
    private val e: SourceLoader,
    private val type: TypeReference<*>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // This uses convertValue on the in-memory source, so no JSON string is parsed here.
        collector.emit(ObjectMapperFactory.getMapper().convertValue(e.dataSource.source, type))
    }
}
