/*
 * Draws one question row in a lazy list. It reads the item at the index, casts it to Question, and
 * passes it to QuestionRows.QuestionRow with label, enabled, visible, the click callbacks and a
 * selected flag. It then draws a Label with the second tab's title. Before drawing, it merges the
 * caller's change flags with the composer's own checks and skips the group when the composer is
 * skipping and the flags match.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import com.prirero.android.spotmanmenu.changedInt
import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Intrinsics

/**
 * changedFlags and parentChangedFlags are only shifted into the row's change argument.
 */
class LazyItemsContent(
    private val items: List<Any?>,
    private val selectedIds: List<Any?>,
    private val label: String,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onClick: (Question) -> Unit,
    private val onLongClick: (Question) -> Unit,
    private val changedFlags: Int,
    private val parentChangedFlags: Int,
    private val tabsState: TabsState
) : (LazyItemScope, Number, ComposerScope, Number) -> Unit {

    override fun invoke(
        lazyListScope: LazyItemScope,
        index: Number,
        composerScope: ComposerScope,
        changed: Number
    ) {
        val itemIndex = index.toInt()
        val changedValue = changed.toInt()
        // Change flags for the item scope and the index.
        var dirty: Int
        // If the caller left the scope bits (0xe) empty, asks the composer whether the scope
        // changed: 4 if changed, 2 if not.
        if ((changedValue and 0xe) == 0) {
            dirty = (if (composerScope.changed(lazyListScope)) 4 else 2) or changedValue
        } else {
            dirty = changedValue
        }
        // Same for the index in bits 0x70: 32 if changed, 16 if not.
        if ((changedValue and 0x70) == 0) {
            dirty = dirty or (if (composerScope.changedInt(itemIndex)) 32 else 16)
        }
        // This lambda only sets 2, 4, 16 or 32, so a skip needs the caller to pass 128; e.g.
        // caller flags 128 with nothing changed give 130, then 146.
        if ((dirty and 0x2db) == 146 && composerScope.skipping) {
            composerScope.skipToGroupEnd()
        } else {
            val tracer = TraceState.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Trace hook; the call has no effect.
                Intrinsics.checkNotNullParameter(
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                    ""
                )
            }
            // Throws if the index is out of range or the item is not a Question.
            val anon = items.get(itemIndex)
            val itemChanged = dirty and 0xe
            val question = anon as Question
            // Change flags for the item scope and the question.
            var itemDirty: Int
            if ((itemChanged and 0xe) == 0) {
                itemDirty = (if (!composerScope.changed(lazyListScope)) 2 else 4) or itemChanged
            } else {
                itemDirty = itemChanged
            }
            // itemChanged keeps only bits 0xe, so its 0x70 bits are always clear and the question
            // is always checked with the composer.
            if ((itemChanged and 0x70) == 0) {
                itemDirty = itemDirty or (if (!composerScope.changed(question)) 16 else 32)
            }
            if ((itemDirty and 0x2db) == 146 && composerScope.skipping) {
                composerScope.skipToGroupEnd()
            } else {
                // The row is selected when the question's id appears in selectedIds.
                val contains = selectedIds.contains(question.id)
                val modifier = lazyListScope.AudioAttributesCompatParcelizer(
                    UiModifier.DEFAULT as UiModifier,
                    SpringSpecs.springOf(
                        0.0f,
                        400.0f,
                        SnapshotHolder.wrap(RadiusCalculator.radiusOf(SnapshotHolder.source)),
                        1
                    ) as MotionSpec
                )
                // For example, parentChangedFlags 2 shifted by 21 lands as 0x400000 inside the
                // 0x1c00000 mask.
                val rowChanged = ((parentChangedFlags shl 21) and 0x1c00000) or
                    (((itemDirty shr 3) and 0xe) or ((changedFlags shr 6) and 0x1c00) or ((changedFlags shr 9) and 0x380000))
                val shiftedChanged = changedFlags shl 6
                QuestionRows.QuestionRow(
                    question,
                    contains,
                    false,
                    label,
                    modifier,
                    null,
                    enabled,
                    visible,
                    onClick,
                    onLongClick,
                    false,
                    composerScope,
                    (shiftedChanged and 0x70000000) or (rowChanged or (0xe000000 and shiftedChanged)),
                    0,
                    1060
                )
                // Reads the second tab, so tabsState.tabs needs at least two entries.
                LabelComposable.Label(null, tabsState.tabs.get(1).title, DpConverter.convert(0.5f), 0.0f, composerScope, 384, 9)
            }
        }
    }
}
