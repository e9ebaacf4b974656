package com.prirero.android.offline.sessiondetails

import kotlin.jvm.internal.Intrinsics
import o.ActionStateHolder
import o.ColumnMeasurePolicyHolder
import o.ComposeScopeParams
import o.Composer
import o.SessionDetailsContract

internal class SessionDetailsBodyLambda(
    private val fragment: SessionDetailsFragment
) : Function3<ComposeScopeParams.Values, Composer, Int, Unit> {
  override fun invoke(
      scope: ComposeScopeParams.Values,
      composer: Composer,
      changed: Int
  ) {
    // Skips only when the masked changed bits equal the stable pattern and the composer allows
    // skipping; any other bit state recomposes the body.
    if (changed and 0b01010001 xor 0b00010000 == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val tracer = ColumnMeasurePolicyHolder.tracer
      if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter(
            "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:91)",
            "")
      }
      // Reads the current value of the view model state at composition time; the casts throw if
      // the state holder or its value has another type.
      val state = (fragment.viewModel.uiState as ActionStateHolder).value as
          SessionDetailsContract.SessionDetailsState
      fragment.SessionDetailsContent(state, composer, 72)
    }
  }
}
