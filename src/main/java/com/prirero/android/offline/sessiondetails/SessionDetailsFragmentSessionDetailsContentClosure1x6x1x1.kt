package com.prirero.android.offline.sessiondetails

import androidx.preference.PreferenceGroup
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.ComposableLambda
import o.ItemFoundInScroll
import o.`VectorConvertersKt$IntSizeToVector$2`

/**
 * This fills a lazy list with one item per string in uiState and draws each one with
 * SessionDetailsItemBodyLambda.
 */
internal class SessionDetailsFragmentSessionDetailsContentClosure1x6x1x1(
    private val uiState: List<String>,
    private val viewModel: Long,
) : Function1<`VectorConvertersKt$IntSizeToVector$2`, Unit> {
    override fun invoke(p1: `VectorConvertersKt$IntSizeToVector$2`) {
        val paperNames: List<String> = uiState
        val contentType: (Any?) -> Any? = SessionDetailsItemKeyLambda
        val size = paperNames.size
        val indexedContentType = SessionDetailsIndexedItemLambda(
            content = contentType,
            paperNames = paperNames,
        )
        val itemBody = SessionDetailsItemBodyLambda(
            paperNames = paperNames,
            viewModel = viewModel,
        )
        // The key and true tracking flag must stay stable so the item body lambda keeps its
        // identity across recompositions.
        val composableLambda = ComposableLambda(-632812321, true)
        composableLambda.read(itemBody)

        // With a null key, items are identified by position, so inserting a name shifts the state
        // of the items below it.
        p1.AudioAttributesCompatParcelizer(
            size,
            null,
            indexedContentType,
            composableLambda as ItemFoundInScroll as Function4<PreferenceGroup.read, Int, `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int, Unit>,
        )
    }
}
