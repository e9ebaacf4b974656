/*
 * Provides one shared callback that takes a view, window insets and a value of the aliased context
 * type, returning Unit without touching any of them.
 */
package com.prirero.android.bottombar

import android.view.View
import o.EventTracker.InitialPadding as ViewCreatedContext
import androidx.core.view.WindowInsetsCompat as ViewCreatedPayload

// No-op callback: ignores all of its arguments.
internal object BottomNavigationNavFragmentOnViewCreatedClosure : (View, ViewCreatedPayload, ViewCreatedContext) -> Unit {
  /**
   * Because this is an object, every caller shares this single instance.
   */
  override fun invoke(view: View, payload: ViewCreatedPayload, context: ViewCreatedContext) = Unit
}
