package com.prirero.android.fragments.agenda

import o.MiscUtilsKt as CachingDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * On failure, falls back to the locally cached response for [endpoint] and emits it (or null).
 */
class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x8(
    private val dataSource: CachingDataSource,
    private val endpoint: String
) : suspend (FlowCollector<List<FilterCategory>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>?>, throwable: Throwable) {
        // The event is a lateinit property; an empty id is used while it is not set yet.
        val appEidPid = try {
            dataSource.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        val typeRef = AgendaNavFragmentLoadFiltersFromDsLoad8Type()

        // Cached responses for the endpoint are deduplicated, stripped to bodies and parsed on the
        // data source dispatcher; firstOrNull takes only the first result and emits null when the
        // cache emits nothing or has no body.
        collector.emit(AgendaNavFragmentLoadFiltersFromDsLoad8Flow((AgendaNavFragmentLoadFiltersFromDsLoad8Handler(dataSource.database.getUploadWorkerDao().getResponseFlow(endpoint, 0, appEidPid).distinctUntilChanged())), typeRef).flowOn(dataSource.dispatcher).firstOrNull())
    }
}
