/*
 * Flow body that converts the loader's data source into type T with the shared Jackson mapper and
 * emits that single value; conversion errors propagate to whoever collects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ConvertSourceLambda<T>(
    private val loader: SourceLoader,
    private val reference: TypeReference<T>) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        val source = ObjectMapperFactory.getMapper()
            .convertValue(loader.dataSource.source, reference)
        collector.emit(source)
    }
}
