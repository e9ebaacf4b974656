/*
 * Suspend block for a flow builder: it converts the loader's in-memory source into the type given
 * by the reference, using the shared Jackson mapper, and emits that single value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x2(private val loader: SourceLoader, private val reference: TypeReference<*>) :
    suspend (FlowCollector<Any?>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Any?>
    ) {
        // convertValue maps an already-built object rather than JSON text. A conversion failure
        // throws from Jackson and passes out through the collector.
        collector.emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, reference))
    }

}
