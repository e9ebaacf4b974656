/*
 * Converts the SourceLoader's data source value into the type described by the TypeReference,
 * using the shared Jackson mapper. It then emits that single result.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x2(
    private val item: SourceLoader,
    private val typeReference: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val source = item.dataSource.source
        // convertValue works on the in-memory value with no JSON text involved, and a value whose
        // shape does not fit the type throws.
        val settings = ObjectMapperFactory.getMapper().convertValue(source, typeReference)
        collector.emit(settings)
    }
}
