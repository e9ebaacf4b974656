/*
 * Lays out one diagnostics section as a padded, full-width column, with a bold header tinted by
 * the theme's navigation bar color and then each row preceded by a divider. It builds the column
 * node by hand. The measure policy comes from top arrangement and start alignment. Density, layout
 * direction and view configuration are read from composition locals and set on the node, and then
 * the modifier is materialized and the children are emitted. Every group and the node opened on
 * the way in must be closed in reverse order at the end, or the composer's group structure breaks.
 */
@file:OptIn(InternalComposeApi::class)

package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater as PaddingMeasure
import androidx.compose.ui.Modifier as DefaultCursorHandleHolder
import androidx.compose.ui.platform.ViewConfiguration as BaselineMeasure
import androidx.compose.ui.unit.Density as SnapshotEmptyLambda
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel as toActionConnectivity
import o.DiagnosticsApplier as EmptyBoxMeasure
import o.DiagnosticsSection as firstByte
import o.DiagnosticsCompose.applier
import o.DiagnosticsCompose.inserting
import o.DiagnosticsCompose.LayoutModifiers
import o.DiagnosticsCompose.Padding
import o.DiagnosticsCompose.Dimension
import o.DiagnosticsCompose.Arrangement
import app.start
import app.ColumnLayout
import o.DiagnosticsCompose.UiNode
import o.DiagnosticsCompose.LocalAnimationExecutionScopeHolder
import o.DiagnosticsCompose.FontWeight
import app.Dividers
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics

/**
 * Holds the section to show, the activity whose RowView draws each row, the view model passed to
 * every row, and the outer changed flags whose bits are forwarded to the rows.
 */
class DownloadClosure13(
    private val fb: firstByte,
    private val host: download,
    private val connectivity: toActionConnectivity,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when the masked flags equal 0b0010 and the composer is skipping; e.g. flags
        // 0b0010 skip, while 0b0011 masks to 0b0011 and the section is rebuilt.
        if ((flags and 0b1011) != 0b0010 || !composer.skipping) {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DiagnosticsSectionView.<anonymous> (DiagnosticsActivity.kt:87)",
                    ""
                )
            }
            // Padding of 16 dp on every side, followed by fill, forms the column's modifier.
            val space1 = LayoutModifiers.fill(
                Padding.paddingAll(
                    DefaultCursorHandleHolder.Companion,
                    Dimension.dp(16f)
                )
            )
            val content = fb
            val owner = host
            val connectivity1 = connectivity
            val rowFlags = changedFlags
            // Opens the first of four replaceable groups, and the four end calls after the row
            // loop close them; the integer keys only need to be stable at this call site.
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement.top()
            val alignment = CursorHandleSpec.Companion.start()
            val measurePolicy =
                ColumnLayout.measurePolicy(arrangement, alignment, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(SnackbarLocals.localDensity()) as SnapshotEmptyLambda
            val layoutDirection = composer.consume(SnackbarLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(SnackbarLocals.localViewConfiguration()) as BaselineMeasure
            val factory = UiNode.Companion.factory()
            val materializer = ScrimRenderer.materializerOf(space1)
            // Throws IllegalStateException when the composer's applier is not an EmptyBoxMeasure,
            // before any node is started.
            composer.applier() as? EmptyBoxMeasure ?: throw IllegalStateException("Invalid applier")
            composer.startReusableNode()
            // On first composition a new node is created from the factory, and on recomposition
            // the node already at this position is used.
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reusing stays off while the node's properties are set and is turned back on once all
            // four setters have run.
            composer.disableReusing()
            LocalAnimationExecutionScopeHolder.set(
                composer,
                measurePolicy,
                UiNode.Companion.setMeasurePolicy()
            )
            LocalAnimationExecutionScopeHolder.set(
                composer,
                density,
                UiNode.Companion.setDensity()
            )
            LocalAnimationExecutionScopeHolder.set(
                composer,
                layoutDirection,
                UiNode.Companion.setLayoutDirection()
            )
            LocalAnimationExecutionScopeHolder.set(
                composer,
                viewConfiguration,
                UiNode.Companion.setViewConfiguration()
            )
            composer.enableReusing()
            // Applies the padded, filling modifier to the node through an updater wrapping the
            // same composer.
            materializer.invoke(PaddingMeasure(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val title = content.header
            val titleColor = ThemeHelper.getInstance().navigationBarColor()
            // Packs the color int into the upper 32 bits of the color value.
            val color = DragObserverHolder.color(titleColor.toULong() shl 32)
            // Only the bottom edge gets 16 dp, which separates the header from the first divider.
            val bottomPadding = Padding.padding(
                DefaultCursorHandleHolder.Companion,
                0f,
                0f,
                0f,
                Dimension.dp(16f),
                7
            )
            TapDetector.Text(
                title, bottomPadding, color, 0L, null, FontWeight.bold(), null, 0L, null,
                null, 0L, 0, false, 0, null, null, composer, 196656, 0, 65496
            )
            val rows = content.rows
            // An empty row list leaves only the header; otherwise n rows give n dividers, one of
            // them between the header and the first row.
            for (row in rows) {
                Dividers.divider(null, 0L, 0f, 0f, composer, 0b000000, 0b1111)
                // Each row gets bit 0b1000000 plus bits 7 to 9 of the outer flags; e.g. rowFlags
                // 0b000110000000 (384) gives 64 or 384 = 448.
                download.RowView(
                    owner,
                    row,
                    connectivity1,
                    composer,
                    0b0000000001000000 or (rowFlags and 0b001110000000)
                )
            }
            // Closes the two inner groups, then the node, then the two outer groups, in reverse of
            // the order they were opened.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // When skipping, the whole section group is left as previously composed.
            composer.skipToGroupEnd()
        }
    }
}
