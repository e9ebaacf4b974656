/*
 * Builds the WebView screen's content for WebViewNavFragment by passing
 * ScrollableMouseWheel.render a decorated modifier, a ContentSlotLambda bound to the fragment, and
 * a content lambda that receives PaddingValues. That content lambda reads the fragment view
 * model's current ViewState. For Loaded it creates an AppWebView once from the state's url and
 * headers and hands it to WebViewContent with reload and back callbacks. Any other state shows
 * PlaceholderContent.
 */
package com.prirero.android.fragments

import java.util.UUID
import kotlin.jvm.internal.Intrinsics
import o.ActionStateHolder
import o.AnimateHelper
import o.AppWebView
import o.ColumnMeasurePolicyHolder
import o.ComposableLambdas
import o.Composer
import o.ContentHostView
import androidx.compose.foundation.layout.PaddingValues
import o.DefaultCursorHandleHolder
import o.PlaceholderContent
import o.ScrollableMouseWheel
import o.Tracking
import o.ViewState
import o.WebViewContent

/**
 * Composable displaying the contents for the WebView screen container.
 */
internal class ContentLambda(
    private val fragment: WebViewNavFragment,
    private val view: ContentHostView,
) : Function2<Composer?, Int?, Unit> {
    /**
     * Untyped Function2 entry point: the !! assertions throw NullPointerException on a null
     * composer or flag value, then the typed overload below runs.
     */
    override fun invoke(composer: Composer?, changed: Int?): Unit {
        invoke(composer!!, changed!!)
    }

    public fun invoke(composer: Composer, changed: Int) {
        // Content is emitted when the masked flags differ from 2 or the composer is not skipping;
        // otherwise only skipToGroupEnd runs.
        if (((changed and 11) != 2) || !composer.skipping) {
            val tracer = ColumnMeasurePolicyHolder.tracer
            if (tracer != null && tracer.isEnabled()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.fragments.WebViewNavFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (WebViewNavFragment.kt:117)",
                    "",
                )
            }
            val modifier = AnimateHelper.decorate(DefaultCursorHandleHolder.INSTANCE as DefaultCursorHandleHolder)
            val composableLambda = ComposableLambdas.composableLambda(
                composer,
                770_773_701,
                ContentSlotLambda(fragment),
            ) as Function2<*, *, *>
            ScrollableMouseWheel.render(
                modifier,
                null,
                composableLambda,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                ComposableLambdas.composableLambda(
                    composer,
                    4_109_630,
                    { scope: PaddingValues, slotComposer: Composer, changed: Int ->
                        if (((changed and 81) != 16) || !slotComposer.skipping) {
                            val slotTracer = ColumnMeasurePolicyHolder.tracer
                            if (slotTracer != null && slotTracer.isEnabled()) {
                                Intrinsics.checkNotNullParameter(
                                    "com.prirero.android.fragments.WebViewNavFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WebViewNavFragment.kt:172)",
                                    "",
                                )
                            }
                            // The state is read fresh on every run of this lambda, so the branch
                            // follows whichever ViewState is current at that moment.
                            val state: ViewState = (fragment.viewModel.stateHolder as ActionStateHolder).current() as ViewState
                            if (state is ViewState.Loaded) {
                                // Each branch opens a group with its own key, and every start is
                                // matched by an end before the lambda returns; unbalanced groups
                                // would corrupt the composer's slot table.
                                slotComposer.startReplaceableGroup(-213_288_100)
                                slotComposer.startReplaceableGroup(-492_369_756)
                                // A new AppWebView is created only while this slot holds
                                // Composer.Empty and is then stored, so later runs reuse it and a
                                // later Loaded url or headers does not rebuild it.
                                var obtainStore: Any? = slotComposer.rememberedValue()
                                if (obtainStore == Composer.Empty) {
                                    // The final argument keeps the low 32 bits of a random UUID's
                                    // most significant half, giving each created web view a random
                                    // Int.
                                    obtainStore = Tracking.getInstance().create(
                                        view.context,
                                        (state as ViewState.Loaded).url,
                                        (state as ViewState.Loaded).headers,
                                        false,
                                        UUID.randomUUID().mostSignificantBits.toInt(),
                                    )
                                    slotComposer.updateRememberedValue(obtainStore)
                                }
                                // Closes only the inner remember group; the Loaded group stays
                                // open until WebViewContent has been emitted.
                                slotComposer.endReplaceableGroup()
                                val webView = obtainStore as AppWebView
                                WebViewContent(
                                    webView,
                                    null,
                                    fragment.viewModel,
                                    state as ViewState.Loaded,
                                    OnReloadLambda(fragment),
                                    OnBackLambda(fragment),
                                    slotComposer,
                                    4_616,
                                    0x2,
                                )
                                slotComposer.endReplaceableGroup()
                            } else {
                                slotComposer.startReplaceableGroup(-213_286_694)
                                PlaceholderContent.render(slotComposer, 0)
                                slotComposer.endReplaceableGroup()
                            }
                        } else {
                            // Reached when (changed and 81) equals 16 and the slot composer is
                            // skipping, so the earlier output is kept.
                            slotComposer.skipToGroupEnd()
                        }
                    },
                ) as Function3<*, *, *, *>,
                composer,
                0x186,
                12_582_912,
                131_066,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
