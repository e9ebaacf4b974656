package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts the [source]'s data into [type] using the [ObjectMapperFactory] mapper and emits the
 * converted value.
 */
internal class UiRumDebugListenerAdvancedRumMonitorInvokeSuspendInlinedLoadDefaultClosure2x3x2(
    private val source: SourceLoader,
    private val type: TypeReference<*>,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Jackson converts in memory without a JSON string round trip; the cast is unchecked, so a
        // mismatch surfaces from Jackson, not from the cast.
        @Suppress("UNCHECKED_CAST")
        val converted = ObjectMapperFactory.getMapper().convertValue(source.dataSource.source, type as TypeReference<Any>)
        collector.emit(converted)
    }
}
