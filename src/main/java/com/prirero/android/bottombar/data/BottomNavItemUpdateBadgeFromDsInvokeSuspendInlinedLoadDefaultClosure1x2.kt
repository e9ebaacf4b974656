/*
 * Emits a Badge built from the loader's in-memory data source with Jackson's convertValue, with no
 * network or database access.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<Badge>
) : suspend (FlowCollector<Badge>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Badge>) {
        // Emits exactly one value per call; convertValue throws if the source cannot be mapped to
        // Badge.
        collector.emit(
            ObjectMapperFactory.getMapper().convertValue(
                loader.dataSource.source,
                typeRef
            )
        )
    }
}
