package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt as BlockApi
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Sends a POST request to the endpoint.
 *
 * If cache is true and the request succeeded, the stored response is observed from the
 * database and emitted on every change; otherwise the stored response is read once and emitted,
 * parsed with the provided TypeReference.
 */
class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x11<T>(
        private val cache: Boolean,
        private val api: BlockApi,
        private val endpoint: String,
        private val bodyWithRequiredParams: Map<String, Any>,
        private val typeRef: TypeReference<T>,
        private val additionalHeaders: Map<String, String>
) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        // Any request failure becomes null, which sends control to the else branch instead of
        // throwing.
        val responseJson = runCatching {
            api.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        }.getOrNull()

        if (cache && responseJson != null) {
            // Without a session the key part is empty, so rows are matched by endpoint and body
            // hash alone.
            val appEidPid = api.getCurrentEvent()?.appEIDPID ?: ""
            // Rows are keyed by the body map's hashCode, so maps with equal entries share one row.
            // Unchanged rows are skipped, so collectors see only real updates.
            api.database.getUploadWorkerDao()
                .getResponseFlow(endpoint, bodyWithRequiredParams.hashCode(), appEidPid)
                .distinctUntilChanged()
                .let { ResponseJsonFlow(it) }
                .let { TypedFlow(it, typeRef) }
                .flowOn(api.dispatcher)
                .let { collector.emitAll(it) }

        } else {
            val appEidPid = api.getCurrentEvent()?.appEIDPID ?: ""
            // A null result emits nothing, so the flow ends without a value.
            api.database.getUploadWorkerDao()
                .getResponse(endpoint, bodyWithRequiredParams.hashCode(), appEidPid)
                ?.let { ObjectMapperFactory.getMapper().readValue<T>(it.responseJson, typeRef) }
                ?.also { collector.emit(it) }
        }
    }
}
