/*
 * Produces Badge values for a flow collector by sending a POST request through MiscUtils, then
 * reading the response stored by the upload-worker DAO; the request's own result only decides
 * which path is taken. Stored rows are looked up by endpoint, the request body's hash and the
 * current event id, then parsed with the shared Jackson mapper.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as MiscUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import com.prirero.android.utils.ObjectMapperFactory

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val cache: Boolean,
    private val misc: MiscUtils,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val typeRef: TypeReference<Badge>,
    private val additionalHeaders: Map<String, String>
) : suspend (FlowCollector<Badge>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Badge>) {
        // Any exception from the request is swallowed and becomes null, which sends control to the
        // single-read branch.
        val json = runCatching {
            misc.request(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                isStatic = cache
            )
        }.getOrNull()

        // A successful cached request is followed through the stored copy;
        // otherwise the stored copy is read once.
        if (cache && json != null) {
            val eid = misc.getCurrentEvent()?.appEIDPID ?: ""
            // Both branches key rows by the body map's hashCode, so equal maps reach the same
            // stored row.
            val hash = bodyWithRequiredParams.hashCode()
            val typeRef = object : TypeReference<Badge>() {}

            misc.database
                .getUploadWorkerDao()
                .getResponseFlow(endpoint, hash, eid)
                .distinctUntilChanged()
                .transform {
                    // Rows that are null or lack response JSON are skipped rather than emitted.
                    it?.responseJson?.let {
                        emit(it)
                    }
                }
                .map {
                    ObjectMapperFactory.getMapper().readValue(it, typeRef)
                }
                .flowOn(misc.dispatcher)
                .let {
                    // Suspends until the stored flow completes or collection is cancelled.
                    collector.emitAll(it)
                }
        } else {
            // If no row is stored, nothing is emitted and invoke simply returns.
            misc.database
                .getUploadWorkerDao()
                .getResponse(
                    endpoint, bodyWithRequiredParams.hashCode(),
                    misc.getCurrentEvent()?.appEIDPID ?: ""
                )
                ?.let {
                    collector.emit(
                        ObjectMapperFactory.getMapper().readValue(
                            it.responseJson,
                            typeRef
                        )
                    )
                }
        }
    }
}
