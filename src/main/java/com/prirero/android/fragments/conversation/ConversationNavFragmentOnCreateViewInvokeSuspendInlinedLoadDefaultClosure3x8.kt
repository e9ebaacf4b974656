/*
 * Looks up a stored response for the given id through the upload worker DAO and decodes it from
 * JSON into a list of maps. It then emits only the first decoded result to the supplied collector,
 * or null when the source flow completes without producing one.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import o.MiscUtilsKt

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8(
        private val source: MiscUtilsKt,
        private val id: String
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Each call is one-shot: firstOrNull stops collecting after the first element, so later
     * database changes are not observed here.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Without a loaded event the lookup uses an empty app id
        val appEIDPID =
                if (!source.isEventSelected) {
                    ""
                } else {
                    source.event.appEIDPID
                }
        // The string flow is wrapped first, so the decoding collector receives its output; flowOn
        // moves the DAO query and decoding onto source.dispatcher, while the final emit stays in
        // the caller's context.
        ConversationNavLoadDecodedFlow(
                ConversationNavLoadStringFlow(
                        flow = source.database.getUploadWorkerDao()
                                .getResponseFlow(
                                        id,
                                        0,
                                        appEIDPID
                                )
                                .distinctUntilChanged()
                ),
                ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8x1()
        )
                .flowOn(source.dispatcher)
                .firstOrNull()
                .let {
                    collector.emit(value = it)
                }
    }
}
