/*
 * Chains the database response flow through HandlerWriteFlow and TypedReadFlow, so stored
 * documents become decoded objects before one result reaches the caller's collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as BaseDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class ReloadFallback(private val utils: BaseDataSource, private val endpoint: String) {
    // On failure, emits the first locally stored value for the endpoint instead.
    suspend operator fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        // Scopes the lookup to the selected event's appEIDPID when an event is selected.
        val pid = if (utils.isEventSelected) {
            utils.event.appEIDPID
        } else {
            ""
        }
        val typeRef = object : TypeReference<Any>() {}
        val read = utils.database.getUploadWorkerDao().getResponseFlow(endpoint, 0, pid)
        // Emits null if the stored flow completes without a value; upstream work runs on
        // utils.dispatcher.
        collector.emit(TypedReadFlow(HandlerWriteFlow(read.distinctUntilChanged()), typeRef).flowOn(utils.dispatcher).firstOrNull())
    }
}
