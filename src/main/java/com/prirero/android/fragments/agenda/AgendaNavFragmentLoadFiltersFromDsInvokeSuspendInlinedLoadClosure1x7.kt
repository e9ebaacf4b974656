/*
 * Acts as the body of a flow block: it sends one GET request to the endpoint with the extra
 * headers and passes the cache flag as isStatic. It then parses the returned JSON with the shared
 * object mapper into filter categories and emits that list once.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as CachingDataSource
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Requests [endpoint] with a GET and emits the response converted to filter categories.
 */
class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x7(
    private val dataSource: CachingDataSource,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<FilterCategory>>
) : suspend (FlowCollector<List<FilterCategory>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        val json = dataSource.request(
            "GET", endpoint,
            headers = additionalHeaders,
            isStatic = cache
        )
        // A parse error is thrown from here, so nothing is emitted.
        val filters = ObjectMapperFactory.getMapper().readValue(json, typeRef)
        collector.emit(filters)
    }
}
