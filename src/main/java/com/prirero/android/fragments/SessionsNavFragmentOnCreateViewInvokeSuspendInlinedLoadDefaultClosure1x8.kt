/*
 * Runs with a collector and a Throwable and never reads the Throwable. It reads the stored
 * response for key, converts it to JSON text, decodes it with LoadTypeRef, and emits the first
 * decoded value, or null if none arrives.
 */
package com.prirero.android.fragments

import o.MiscUtilsKt as DataRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val accessor: DataRepository,
    private val key: String
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // currentEvent is lateinit; without an event the id is empty
        val lastUpdate = try {
            accessor.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        val typeReference = LoadTypeRef()

        // distinctUntilChanged drops consecutive identical documents. flowOn moves the DAO read,
        // the text extraction and the decoding onto accessor.dispatcher. firstOrNull then takes
        // the first decoded value and cancels the rest; it returns null if the flow ends before
        // any document with JSON text appears.
        accessor.database.getUploadWorkerDao().getResponseFlow(key, 0, lastUpdate)
            .distinctUntilChanged()
            .let { eventsFlow ->
                HandlerTextFlow(eventsFlow)
            }
            .let { jsonTextFlow ->
                JsonDecodingFlow(jsonTextFlow, typeReference)
            }
            .flowOn(accessor.dispatcher)
            .firstOrNull()
            .let { eventAttendees ->
                collector.emit(eventAttendees)
            }
    }
}
