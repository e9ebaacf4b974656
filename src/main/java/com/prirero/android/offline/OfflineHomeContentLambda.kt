package com.prirero.android.offline

import kotlin.jvm.internal.Intrinsics
import o.AppBars
import o.ColorFactory
import o.ComposableLambdas
import o.ComposerHolder
import o.HeaderState
import o.ResultState
import o.ScreenContext
import o.UiComposer

/**
 * Top-bar content for the offline home screen. The captured values are passed on unchanged to the
 * title and actions lambdas.
 */
internal class OfflineHomeContentLambda(
    private val flag: Boolean,
    private val logEvent: HeaderState,
    private val timeA: Long,
    private val timeB: Long,
    private val context: ScreenContext,
    private val id: Long,
    private val offset: Long,
    private val fragment: OfflineHomeFragment,
    private val result: ResultState,
) : Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int): Unit {
        // The body runs unless the changed bits masked with 0b1011 equal 2 while the composer
        // reports skipping.
        if ((changed and 0b1011) != 2 || !composer.skipping) {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:109)",
                    ""
                )
            }
            // Packed ARGB color for the top bar, dark or light depending on the flag
            val barColor = if (flag) {
                // The 32-bit ARGB value 0xFF18191A moves into the upper half of a Long, leaving
                // the lower 32 bits zero, e.g. 0xFF18191A00000000.
                ColorFactory.create((0xffffffffL and 0xFF18191AL) shl 32)
            } else {
                ColorFactory.create((0xffffffffL and 0xFFF2F2F2L) shl 32)
            }
            // barColor is the only colour argument set. The other Long colour slots stay 0L.
            AppBars.topAppBar(
                null,
                null,
                ComposableLambdas.composableLambda(
                    composer,
                    138029218,
                    OfflineHomeFragmentOnCreateViewClosure1x2x1x2x1(logEvent, timeA, timeB)
                ) as Function2<*, *, *>,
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
                barColor,
                0L,
                ComposableLambdas.composableLambda(
                    composer,
                    1227661257,
                    OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2(
                        context, flag, logEvent, id, offset, fragment, result
                    )
                ) as Function3<*, *, *, *>,
                composer,
                384,
                12582912,
                98299,
            )
        } else {
            // When skipping, the group must still be closed so the composer stays in step with
            // earlier output.
            composer.skipToGroupEnd()
        }
    }
}
