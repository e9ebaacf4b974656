/*
 * Converts the loader's data source with the shared Jackson mapper into the type described by the
 * given reference and emits the result as one value into the flow collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ConvertSourceLambda_2 constructor(
    private val loader: SourceLoader,
    private val reference: TypeReference<Any>
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        collector.emit(
            ObjectMapperFactory.getMapper().convertValue(
                loader.dataSource.source,
                reference
            )
        )

    }
}
