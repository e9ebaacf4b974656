/*
 * Given a collector and a Throwable, invoke ignores the error and loads the stored response stream
 * for this endpoint, scoped to the current event's id. It maps that stream into block lists and
 * emits the first one, or null.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt
import com.prirero.android.models.block.SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x1 as SliderBlockTypeReference
import com.prirero.android.models.block.SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x2 as SliderBlockTransform

class SliderBlockFallbackHandler(private val utils: MiscUtilsKt, private val endpoint: String) {
    // Emits the first block list loaded for the endpoint
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, e: Throwable) {
        // Without a current event or appEIDPID, the lookup gets an empty id instead of null.
        val appEid = utils.getCurrentEvent()?.appEIDPID ?: ""

        val typeReference = SliderBlockTypeReference()

        // distinctUntilChanged drops consecutive equal responses before they are mapped.
        val loadFlow = utils.database.getUploadWorkerDao().getResponseFlow(endpoint, 0, appEid).distinctUntilChanged()

        val sliderBlockFlow = SliderBlockFlow(SliderBlockTransform(loadFlow), typeReference)

        // flowOn runs the load and mapping on utils.dispatcher. firstOrNull stops collecting after
        // one value and yields null if the flow ends empty.
        collector.emit(sliderBlockFlow.flowOn(utils.dispatcher).firstOrNull())
    }
}
