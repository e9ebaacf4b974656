package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Intrinsics
import o.ColorKt
import o.ColumnMeasurePolicyHolder
import o.ComposableLambdas
import o.Composer
import o.ScrollableMouseWheel

internal class SessionDetailsFragmentOnCreateViewClosure1x1x1(
    private val dark: Boolean,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val fragment: SessionDetailsFragment
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Recomposes unless the changed bits mark the inputs unchanged and skipping is allowed.
    if (changed and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
      val tracer = ColumnMeasurePolicyHolder.tracer
      if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter(
            "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:76)",
            "")
      }
      // Packed ARGB color values shifted into the upper 32 bits
      val containerColor = if (dark) {
        // Shifting the 32-bit ARGB value left by 32 places it in the upper half of the color's
        // 64-bit form, e.g. 0xFF18191A becomes 0xFF18191A00000000.
        ColorKt.fromBits((0xFF18191AL and 0xFFFFFFFFL) shl 32)
      } else {
        ColorKt.fromBits((0xFFF2F2F2L and 0xFFFFFFFFL) shl 32)
      }
      // The top bar and body lambdas are keyed by fixed integers so the composer can match them
      // across recompositions; changing a key resets their remembered state.
      ScrollableMouseWheel.Scaffold(null, null,
          ComposableLambdas.composableLambda(composer, 709817840,
              SessionDetailsContentLambda(backgroundColor, contentColor, fragment)) as Function2<*, *, *>,
          null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, containerColor, 0L,
          ComposableLambdas.composableLambda(composer, 1633846889,
              SessionDetailsBodyLambda(fragment)) as Function3<*, *, *, *>,
          composer, 384, 12582912, 98299)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
