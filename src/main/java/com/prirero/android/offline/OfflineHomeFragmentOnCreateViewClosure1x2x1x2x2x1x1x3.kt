package com.prirero.android.offline

import androidx.fragment.app.strictmode.FragmentStrictMode
import com.vattenfall.prirero.R
import common.Dimensions
import common.Easings
import common.IconImages
import common.OfflineHomeState
import common.Paddings
import common.Strings
import common.TextLabels
import common.Transitions
import common.UiComposer
import common.UiHelpers
import common.UiModifier
import common.ValueState

/**
 * Content of the refresh button: label and refresh icon.
 */
internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x3(
    private val strings: Strings,
    private val contentColor: Long,
    private val state: OfflineHomeState
) : (FragmentStrictMode.read, UiComposer, Int) -> Unit {

    override fun invoke(rowScope: FragmentStrictMode.read, composer: UiComposer, changed: Int) {
        // Skips only when the changed bits show nothing relevant changed and the composer allows
        // skipping.
        if ((changed and 0x51) == 16 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            TextLabels.Label(
                strings.translate("offline.notification.refresh"),
                Paddings.padded(UiModifier.EMPTY, 0.0f, 0.0f, Dimensions.dp(8.0f), 0.0f, 11),
                contentColor, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 0, 65528
            )
            // The remembered loop keeps the same transition across recompositions, so the rotation
            // continues rather than restarting.
            val transition = Transitions.rememberLoop(composer)
            // A full turn while refreshing, no turn otherwise.
            val targetAngle = if (state.isRefreshing) 360.0f else 0.0f
            // One linear turn takes 1000 ms and repeats without end; it stops only when the target
            // angle drops back to 0.
            val spec = UiHelpers.repeatForever(UiHelpers.tweenOf(1000, 0, Easings.linear(), 2), null, 0L, 6)
            // The animated angle is read at every recomposition and applied to the icon's
            // rotation.
            val rotation: ValueState<Float> = Transitions.animateValue(transition, targetAngle, spec, composer)
            IconImages.Icon(
                UiHelpers.painterOf(R.drawable.ic_offline_refresh, composer), null,
                UiHelpers.rotated(UiModifier.EMPTY, rotation.current()),
                contentColor, composer, 56, 0
            )
        }
    }
}
