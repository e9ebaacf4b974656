/*
 * Renders items[index] as a RumResourceKind through ResourceRow, wrapped in a card-like modifier.
 * The chain applies an 8dp rounded shadow whose colours use 15% alpha, one 8dp padding edge, a
 * height constraint involving 116dp and a fixed width of size. It then adds a background from the
 * contrast-aware colour and symmetric 8dp/0dp padding. Recomposition is skipped when neither the
 * item scope nor the index changed. The constructor flags are shifted into the flags passed to
 * ResourceRow.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Shape
import com.prirero.android.helpers.ContrastModeColor
import common.ComposerHolder
import common.ComposerScope
import com.prirero.android.spotmanmenu.changedInt
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/**
 * content becomes ResourceRow's callback, size sets the width, and flags supplies bits that are
 * passed on to ResourceRow.
 */
class RumMonitorInvokeInlinedItemsDefaultClosure4x4(
    private val items: List<Any?>,
    private val content: Function2<*, *, *>,
    private val size: Float,
    private val flags: Int
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, ComposerScope, Int, Unit> {
    /**
     * The flags parameter shadows the field, so this.flags is used where the field is meant.
     */
    override fun invoke(
        httpResource: LazyItemScope,
        index: Int,
        composer: ComposerScope,
        flags: Int
    ) {
        // If the item-scope bits (mask 14) are unset, the scope is compared: 4 means changed, 2
        // means unchanged.
        var changed = if ((flags and 14) == 0) {
            (if (composer.changed(httpResource)) 4 else 2) or flags
        } else {
            flags
        }
        // Index bits (mask 112) get 32 if the index changed, or 16 if not.
        if ((flags and 112) == 0) {
            changed = changed or if (composer.changedInt(index)) 32 else 16
        }
        // Skip only when neither the item scope nor the index changed
        if ((changed and 731) != 146 || !composer.skipping) {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
            }
            // Throws ClassCastException if the item is not a RumResourceKind.
            val kind = items[index] as RumResourceKind
            val onLoadFinished = content
            val modifier = AnimationRunner.width(
                AnimationRunner.heightIn(
                    EstimationHolder.paddingEach(
                        Shadows.shadow(
                            CursorHandleDefault.Empty,
                            DpConverter.toDp(8.0F),
                            CornerShapes.rounded(DpConverter.toDp(8.0F)) as Shape,
                            false,
                            DragObserverHolder.withAlpha(ShadowPalette.shadowColor(), 0.15f),
                            DragObserverHolder.withAlpha(ShadowPalette.shadowColor(), 0.15f)
                        ),
                        0.0f, 0.0f, DpConverter.toDp(8.0F), 0.0f, 11
                    ),
                    0.0f, DpConverter.toDp(116.0F), 1
                ),
                size
            )
            // The background colour comes from this consumed local's resolve, called with the
            // surface colour, ContrastModeColor.Background1 and true.
            val companion = composer.consume(NoOpUserInfoProvider.contrastLocal()) as RumActionScopeCompanion
            RumMonitor.ResourceRow(
                kind,
                onLoadFinished,
                EstimationHolder.paddingSymmetric(
                    Backgrounds.background(
                        modifier,
                        companion.resolve(DragObserverHolder.surfaceColor(), ContrastModeColor.Background1, true),
                        CornerShapes.rounded(DpConverter.toDp(8.0F)) as Shape
                    ),
                    DpConverter.toDp(8.0F), DpConverter.toDp(0.0F)
                ),
                composer,
                ((this.flags shr 3) and 112) or 8,
                0
            )
        } else {
            // Keeps the earlier output when nothing changed.
            composer.skipToGroupEnd()
        }
    }
}
