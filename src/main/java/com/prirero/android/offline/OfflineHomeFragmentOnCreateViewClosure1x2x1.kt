package com.prirero.android.offline

import kotlin.jvm.internal.Intrinsics
import o.AppThemes
import o.BackPressEffects
import o.ComposableLambdas
import o.ComposerHolder
import o.HeaderState
import o.ResultState
import o.ScreenContext
import o.UiComposer

/**
 * Root content of the offline home screen. It holds every value the nested top-bar lambdas need.
 */
internal class OfflineHomeFragmentOnCreateViewClosure1x2x1(
    private val fragment: OfflineHomeFragment,
    private val flag: Boolean,
    private val logEvent: HeaderState,
    private val timeA: Long,
    private val timeB: Long,
    private val context: ScreenContext,
    private val id: Long,
    private val offset: Long,
    private val result: ResultState,
) : Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int): Unit {
        // Same skip test as the nested content: the work is redone unless the masked changed bits
        // equal 2 and the composer is skipping.
        if ((changed and 0b1011) != 2 || !composer.skipping) {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:105)",
                    ""
                )
            }
            // The back-press handler is registered before the themed content, with its enabled
            // argument passed as false.
            BackPressEffects.handleBackPress(
                false,
                OfflineHomeFragmentOnCreateViewClosure1x2x1x1(fragment),
                composer,
                0,
                1
            )
            // Screen content wrapped in the app theme
            AppThemes.wrap(
                null,
                null,
                null,
                ComposableLambdas.composableLambda(
                    composer,
                    470225095,
                    OfflineHomeContentLambda(
                        flag, logEvent, timeA, timeB, context, id, offset, fragment, result
                    )
                ) as Function2<*, *, *>,
                composer,
                3072,
                7
            )
        } else {
            // The skip path closes the group instead of emitting content.
            composer.skipToGroupEnd()
        }
    }
}
