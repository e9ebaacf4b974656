@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.spotmanmenu.rows.Row
import o.KeyedMessage
import o.MenuMessage
import o.MenuUiState
import o.MenuViewModel
import o.composeWith

// The calls of the menu's compiled Compose output (the closures of SpotManMenuComposeFragment) under the names it
// gives them: Composer's members, the fragment's composables called with a composer, and the menu state read as the
// compiled code reads it.

internal fun Composer.read(value: Any?) = changed(value)
internal fun Composer.changedInt(value: Int) = changed(value)
internal fun <T> Composer.IconCompatParcelizer(local: CompositionLocal<T>): T = consume(local)
internal val Composer.Companion.RemoteActionCompatParcelizer: Composer.Companion get() = this
internal fun Composer.Companion.read() = Empty

/** Sets the block of a composable lambda made by common.ComposableLambda. */
internal fun ComposableLambda.read(block: Any) = (this as ComposableLambdaImpl).update(block)

/** items with a compiled item content, handed the item's composer. */
internal fun LazyListScope.items(count: Int, key: (Int) -> Any?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key as (Int) -> Any, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }

internal fun SpotManMenuComposeFragment.SnackbarBackgroundColor(item: SnackbarData, composer: Composer, changed: Int): Color =
    composeWith(composer) { SnackbarBackgroundColor(item) }

internal fun SpotManMenuComposeFragment.CenteredProgressIndicator(composer: Composer, changed: Int) =
    composeWith(composer) { CenteredProgressIndicator() }

/** The menu's rows in a lazy column, its items drawn by SpotManMenuComposeFragmentSpotManListClosure. */
internal fun SpotManMenuComposeFragment.SpotManList(
    rows: List<Row>, listState: LazyListState, isOnline: Boolean, isProfileEnabled: Boolean, composer: Composer, changed: Int,
) = composeWith(composer) {
    LazyColumn(Modifier.testTag("SpotMan Menu Content"), listState,
        content = SpotManMenuComposeFragmentSpotManListClosure(rows, isOnline, isProfileEnabled, changed, this))
}

internal fun Themer.getThemeColor() = ThemeHelper.getInstance().navigationBarColor()
internal fun ContrastModeHelper.getColor(color: ContrastModeColor) = colorOf(color)

internal object MenuStateReader {
    fun <T> readUiState(state: State<T>): T = state.value
}
internal typealias `SpotManMenuComposeFragment$onCreateView$1$1$1$2$2` = MenuStateReader

internal val State<*>.state get() = value
internal val MenuViewModel.pendingFiles get() = rows
internal val MenuViewModel.mutablePendingFiles get() = rowsFlow
internal fun MenuViewModel.Companion.closeMenu(viewModel: MenuViewModel) = viewModel.sync()
internal val ScaffoldState.AudioAttributesCompatParcelizer get() = snackbarHostState
internal val SnackbarData?.state get() = this

/** The menu's messages, handled one at a time: a message is its own id; a keyed message's key is shown. */
internal val MenuUiState<*>.events get() = messages
internal fun <T> MenuUiState<T>.copy(events: List<MenuMessage>) = copy(messages = events)
internal val MenuMessage.id: Any get() = this
internal val KeyedMessage.target get() = key
internal val MenuUiState<*>.dismissible get() = showLoader
internal val <T> MenuUiState<T>.data get() = rows
/** Items not kept offline are disabled while offline or disconnected; the profile row while offline. */
internal val MenuUiState<*>.header get() = !isInOfflineMode && !isDisconnected
internal val MenuUiState<*>.footer get() = !isInOfflineMode
