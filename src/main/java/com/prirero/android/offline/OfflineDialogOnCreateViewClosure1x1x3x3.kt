package com.prirero.android.offline

import androidx.fragment.app.strictmode.FragmentStrictMode
import com.vattenfall.prirero.R
import kotlin.jvm.internal.Intrinsics
import o.AnimationState
import o.Animations
import o.BaseModifier
import o.BooleanState
import o.ComposeHelpers
import o.Composer
import o.CompositionTracing
import o.DpConverter
import o.Easings
import o.IconPainter
import o.PaddingModifiers
import o.TextElements
import o.Localizer

internal class OfflineDialogOnCreateViewClosure1x1x3x3(
    private val translator: Localizer,
    private val color: Long,
    private val visible: BooleanState<Boolean>
) : (FragmentStrictMode.read, Composer, Int) -> Unit {
  override fun invoke(scope: FragmentStrictMode.read, composer: Composer, changed: Int) {
    // Same skip rule as the text closure: skip only when masked changed bits equal 0x10 and the
    // composer is skipping.
    if (changed and 0x51 != 0x10 || !composer.skipping) {
      val tracer = CompositionTracing.tracer
      if (tracer != null && tracer.isTraceInProgress()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.offline.OfflineDialog.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineDialog.kt:131)", "")
      }
      // The text gets 8 dp on the third padding argument, spacing it from the icon.
      TextElements.Text(
          translator.localized("offline.notification.refresh"),
          PaddingModifiers.paddingFor(BaseModifier.instance, 0f, 0f, DpConverter.toDp(8f), 0f, 11), color, 0, null, null, null, 0, null, null, 0, 0, false, 0,
          null, null, composer, 0x30, 0, 65528
      )
      val state = Animations.rememberAnimationState(composer)
      // While refreshing the target is 360 degrees, otherwise 0, so the icon turns one full circle
      // and returns.
      val target = if (OnCreateViewContent.isRefreshing(visible)) 360f else 0f
      // The 2000 passed to spring is the spec the rotation animates with.
      val animationSpec = ComposeHelpers.animate(
          ComposeHelpers.spring(2000, 0, Easings.defaultEasing(), 2),
          null, 0, 6
      )
      val i = AnimationState.count
      // The animated value is passed as the icon's rotation; it eases toward the current target
      // each recomposition.
      val rotation = Animations.animateFloatAsState(state, target, animationSpec, composer)
      IconPainter.Icon(
          ComposeHelpers.painterResource(R.drawable.ic_offline_refresh, composer),
          null,
          ComposeHelpers.tint(BaseModifier.instance, rotation.value), color, composer, 56, 0
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
