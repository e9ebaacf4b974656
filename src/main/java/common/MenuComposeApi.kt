/*
 * Exposes Material Snackbar, SnackbarHost and the side menu's rows as plain functions that take a
 * Composer with changed and default flags, and run their content through composeWith(composer).
 * Snackbar and SnackbarHost test default.isDefault(n) for the parameter at position n, counting
 * the first argument as 0, and use the Material default where it is set. The row functions draw
 * HeaderRow, ItemRow, ProfileRow and SyncRow through Text and MenuRow. The typealiases and small
 * objects map other names onto Compose runtime types and calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.prirero.android.spotmanmenu.MenuRow
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow
import o.Localizer
import o.asComposable
import o.composeWith
import o.isDefault

// The Compose API that the side menu's compiled Compose output (com.prirero.android.spotmanmenu) calls under other
// names, and the menu's row composables it calls with its composer (see o/MenuComposeApi.kt).

typealias ComposerScope = Composer
typealias ListItemsScope = LazyListScope
typealias SnackbarStateHolder = SnackbarHostState

/** A restartable composable lambda under [key]; its block is set by read. */
fun ComposableLambda(key: Int, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda =
    composableLambdaInstance(key, tracked, Unit)

object ComposableLambdaFactory {
    fun create(composer: Composer, key: Int, block: Any) = o.composableLambda(composer, key, block)
}

object ComposerHolder {
    /** The composition tracer: present while a trace records. */
    @JvmField val tracer: ComposerHolder? = this
    @JvmField val tracing: ComposerHolder? = this
    /**
     * Asks the Compose runtime whether a composition trace is recording now.
     */
    fun isTraceInProgress() = androidx.compose.runtime.isTraceInProgress()
}

object SnackbarMeasure {
    /**
     * Returns the CompositionLocal that holds the Android Context, not the context itself, so it
     * must be read inside composition.
     */
    fun contextKey() = LocalContext
}

object SnackbarViews {
    /**
     * The content and action colors arrive as Long and are rebuilt with Color(value.toULong()),
     * which keeps Color's packed bits; elevation arrives as a plain Float taken as dp.
     */
    fun snackbar(
        snackbarData: SnackbarData, modifier: Modifier?, actionOnNewLine: Boolean, shape: Shape?, backgroundColor: Color,
        contentColor: Long, actionColor: Long, elevation: Float, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // For example, a defaulted actionOnNewLine becomes false, a null or defaulted shape
        // becomes MaterialTheme.shapes.small, and a defaulted elevation becomes 6.dp.
        androidx.compose.material.Snackbar(
            snackbarData,
            if (default.isDefault(1) || modifier == null) Modifier else modifier,
            !default.isDefault(2) && actionOnNewLine,
            if (default.isDefault(3) || shape == null) MaterialTheme.shapes.small else shape,
            if (default.isDefault(4)) SnackbarDefaults.backgroundColor else backgroundColor,
            if (default.isDefault(5)) MaterialTheme.colors.surface else Color(contentColor.toULong()),
            if (default.isDefault(6)) SnackbarDefaults.primaryActionColor else Color(actionColor.toULong()),
            if (default.isDefault(7)) 6.dp else Dp(elevation),
        )
    }
}

object SnackbarHostViews {
    fun snackbarHost(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // A defaulted or null modifier falls back to Modifier, and snackbar is cast to a
            // composable that takes SnackbarData.
            androidx.compose.material.SnackbarHost(
                hostState,
                if (default.isDefault(1) || modifier == null) Modifier else modifier,
                snackbar.asComposable<@Composable (SnackbarData) -> Unit>(),
            )
        }
}

/** The side menu's rows: a row's texts, clickable when it has an action; rows above a list end are divided. */
object MenuRowViews {
    fun headerRow(row: HeaderRow, composer: Composer, changed: Int) = composeWith(composer) {
        // The title is bold and full width, padded 16dp horizontally and 12dp vertically.
        Text(row.title, Modifier.fillMaxWidth().padding(16.dp, 12.dp), fontWeight = FontWeight.Bold)
    }

    fun itemRow(row: ItemRow, isListEnd: Boolean, disabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        composeWith(composer) {
            // The disabled flag is inverted into MenuRow's enabled argument.
            MenuRow(row.title, row.subtitle, row.badge, onClick, !disabled)
            if (!isListEnd) Divider()
        }

    fun profileRow(row: ProfileRow, enabled: Boolean, onClick: () -> Unit, onOpenEvents: () -> Unit, composer: Composer, changed: Int) =
        composeWith(composer) {
            Column {
                // Only the profile row itself gets the enabled flag; the events row below it is
                // built without one.
                MenuRow(row.title, row.subtitle, null, onClick, enabled)
                // The events row's title is looked up through Localizer under the
                // section_title.other_events key.
                MenuRow(Localizer.translate("section_title.other_events"), null, null, onOpenEvents)
            }
        }

    fun syncRow(row: SyncRow, isListEnd: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        composeWith(composer) {
            // The sync row shows its last update date where the other rows show a subtitle.
            MenuRow(row.title, row.lastUpdateDate, null, onClick)
            if (!isListEnd) Divider()
        }
}
