package com.prirero.android.bottombar

import android.view.View
import core.ViewCreatedContext
import core.ViewCreatedPayload

// No-op callback: ignores all of its arguments.
internal object BottomNavigationNavFragmentOnViewCreatedClosure : (View, ViewCreatedPayload, ViewCreatedContext) -> Unit {
  /**
   * Returns Unit without touching the view, payload or context, so invoking it has no effect.
   */
  override fun invoke(view: View, payload: ViewCreatedPayload, context: ViewCreatedContext) = Unit
}
