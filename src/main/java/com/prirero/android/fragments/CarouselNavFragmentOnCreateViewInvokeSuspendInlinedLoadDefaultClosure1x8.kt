/*
 * Suspend block shaped like a catch action: it takes a collector and a Throwable and does not read
 * the cause. It emits the first cached response for the url from the upload-worker DAO. That DAO
 * flow is deduplicated, then unwrapped to responseJson strings, then parsed into a list of
 * string-keyed maps. If no value arrives, firstOrNull yields null and null is emitted.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as MiscUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8(private val utils: MiscUtils, private val url: String) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        cause: Throwable
    ) {
        // the event is a lateinit property; an empty id is used while it is not set
        val eventId = try {
            utils.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // flowOn moves the DAO query, the deduplication and the JSON parsing onto
        // utils.dispatcher. firstOrNull then cancels the chain after the first parsed value.
        collector.emit(
            utils.database.getUploadWorkerDao()
                .getResponseFlow(
                    url,
                    0,
                    eventId
                )
                .distinctUntilChanged()
                .asCarouselNavLoadFlow()
                .flowOn(utils.dispatcher)
                .firstOrNull()
        )
    }

    /**
     * Chains the two wrappers so that null rows and null responseJson are dropped before any
     * string reaches the mapper.
     */
    private fun Flow<Any?>.asCarouselNavLoadFlow() =
        asCarouselNavLoadStringFlow()
            .asCarouselNavLoadMappedFlow(
                CarouselNavLoadListType()
            )

    private fun Flow<Any?>.asCarouselNavLoadStringFlow() =
        CarouselNavLoadStringFlow(this)

    private fun Flow<String>.asCarouselNavLoadMappedFlow(reference: TypeReference<*>) =
        CarouselNavLoadMappedFlow(this, reference)
}
