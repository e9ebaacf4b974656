package com.prirero.android.offline

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics
import o.Composer
import o.CompositionTracing
import o.TextElements
import o.Localizer

internal class OfflineDialogOnCreateViewClosure1x1x3x5(
    private val translator: Localizer,
    private val color: Long
) : (FragmentStrictMode.read, Composer, Int) -> Unit {
  override fun invoke(scope: FragmentStrictMode.read, composer: Composer, changed: Int) {
    // Recomposes unless the changed bits, masked with 0x51, equal 0x10 and the composer is
    // skipping; only then is the whole group skipped.
    if (changed and 0x51 != 0x10 || !composer.skipping) {
      val tracer = CompositionTracing.tracer
      if (tracer != null && tracer.isTraceInProgress()) {
        // Only runs while a trace is in progress; the string names the composable for tracing.
        Intrinsics.checkNotNullParameter("com.prirero.android.offline.OfflineDialog.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineDialog.kt:165)", "")
      }
      // The trailing 65530 flags which of the many arguments take their defaults.
      TextElements.Text(translator.localized("offline.notification.use_offline"), null, color, 0, null, null, null, 0, null, null, 0, 0, false, 0, null, null, composer, 0,
          0, 65530)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
