package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Converts each value to the referenced type before passing it on.
class TypedConvertCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    /**
     * Conversion runs before emit, so a value Jackson cannot convert throws and the downstream
     * collector never sees it.
     */
    override suspend fun emit(value: Any?) {
        value
            .let { ObjectMapperFactory.getMapper().convertValue(it, reference) }
            .let { collector.emit(it) }
    }
}
