package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Intrinsics
import o.AppBars
import o.ColorKt
import o.ColumnMeasurePolicyHolder
import o.Composer

internal class SessionDetailsContentLambda(
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val fragment: SessionDetailsFragment
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Runs the body unless the changed bits for the parameter show it unchanged and the composer
    // can skip; otherwise the whole group is skipped.
    if (changed and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
      val tracer = ColumnMeasurePolicyHolder.tracer
      if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter(
            "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:83)",
            "")
      }
      // The title is passed as an empty string, so the bar shows only the navigate-up action and
      // colors.
      AppBars.TopAppBar("", ColorKt.wrap(backgroundColor), ColorKt.wrap(contentColor),
          SessionDetailsNavigateUpLambda(fragment), 0.0f, null, composer, 6, 48)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
