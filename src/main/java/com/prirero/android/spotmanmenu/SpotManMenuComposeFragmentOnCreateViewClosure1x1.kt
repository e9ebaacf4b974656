/*
 * Sets up the composition locals the menu reads, then composes OnCreateViewInnerContent under
 * them. OnCreateViewContentBody reads the JSON node back from LocalContentJsonProvider, so it
 * works only when composed inside this closure.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import o.Composer
import o.CompositionLocalProvider
import o.LocalBackPressedDispatcher
import o.LocalContentJsonProvider
import o.OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure
import o.composableLambda

/**
 * Wrap [OnCreateViewInnerContent] with [CompositionLocalProvider]:
 * - provide the back dispatcher in [LocalBackPressedDispatcher]
 * - provide the given json node in [LocalContentJsonProvider]
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1(
    private val json: JsonNode,
    private val fragment: SpotManMenuComposeFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // requireActivity throws IllegalStateException if the fragment has no activity, so this
        // closure must be composed only while the fragment is attached.
        CompositionLocalProvider(
            arrayOf<OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure<*>>(
                OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure(LocalBackPressedDispatcher, fragment.requireActivity().onBackPressedDispatcher, true),
                OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure(LocalContentJsonProvider, json, true)
            ),
            composableLambda(composer, -1959549851, OnCreateViewInnerContent(fragment)),
            composer,
            56
        )
    }
}
