/*
 * Renders the home feed content as a tinted composable in the current theme colour, unless the
 * composer can skip it.
 */
package o

import com.prirero.android.helpers.Themer
import com.prirero.android.spotmanmenu.getThemeColor
import common.ComposerHolder
import kotlin.jvm.internal.Lambda

object HomeFeedLambda : Lambda<Unit>(4), Function4<ConstraintListener, DpValue, StateMachine, Int, Unit> {

    override fun invoke(
        scope: ConstraintListener,
        size: DpValue,
        composer: StateMachine,
        changed: Int,
    ) {
        val sizeValue = size.value
        // Record which arguments changed so the call can be skipped when nothing did
        var dirty = changed
        // Low bits hold the first argument's change state: 4 means changed and 2 means unchanged,
        // and they are only asked of the composer when the caller left them unset.
        if ((changed and 0xE) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(sizeValue)) 32 else 16)
        }
        // With changed at 0 and neither argument changed, dirty becomes 2 then 18, and 18 masked
        // by 0x2DB is not 146, so the content still renders.
        if ((dirty and 0x2DB) == 146 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            ComposerHolder.tracer?.isTracing()
            val themeColor: Int = Themer.getThemeColor()
            // Theme colour packed into the upper 32 bits of the colour value
            TintedComposables.render(
                scope, size, null, false, false, false, 0L,
                ColorValue(themeColor.toULong() shl 32), null, 0.0f, false, 0.0f,
                composer, (dirty and 0xE) or (dirty and 0x70), 0, 3964,
            )
        }
    }
}
