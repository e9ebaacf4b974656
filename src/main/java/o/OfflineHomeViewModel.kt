/*
 * Builds the offline home's state once, when the view model is created, from the repository's
 * event: the offline banner url and the menu rows marked available offline, parsed from the
 * event's "items" list. refresh sets isRefreshing, asks AppState for a connectivity check and
 * clears the flag once the check reports Finished. Screens observe uiState, a read-only view of
 * state. Loading the event later does not rebuild the rows.
 */
package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the offline home shows: the event's offline banner, the menu rows that work offline and
 * whether a reachability check is running.
 */
data class OfflineHomeState(
    val isRefreshing: Boolean = false,
    val rows: List<Row> = emptyList(),
    val imageUrl: String? = null
)

/**
 * State of the offline home; [refresh] checks again whether the event's node can be reached.
 */
class OfflineHomeViewModel(
    private val appState: AppState = AppState.getInstance(),
    private val repository: PrireRoRepository = ServiceLocator.repository
) : ViewModel() {

    val state = MutableStateFlow(initialState())

    val uiState: StateFlow<OfflineHomeState> = state.asStateFlow()

    fun refresh() {
        state.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            // Started UNDISPATCHED so the wait for Finished is already collecting when
            // checkConnection runs on the next line; if it started later, a Finished event emitted
            // before collection began could pass unseen and join would not return.
            val finished = launch(start = CoroutineStart.UNDISPATCHED) { appState.getConnectionChecks().first { it == ConnectivityCheckEvent.Finished } }
            appState.checkConnection()
            // Waits for that Finished event; if none arrives, isRefreshing stays true until
            // viewModelScope is cancelled.
            finished.join()
            state.update { it.copy(isRefreshing = false) }
        }
    }

    private fun initialState(): OfflineHomeState {
        // Before the event is loaded the state is empty: no rows, no banner, not refreshing.
        if (!repository.isEventInitialized) return OfflineHomeState()
        val event = repository.event
        // If menuItems["items"] is not a list, offlineRows receives null and the rows are empty;
        // an empty banner url becomes null.
        return OfflineHomeState(
            rows = offlineRows(event.menuItems["items"] as? List<*>),
            imageUrl = event.offlineBannerUrl.takeIf { it.isNotEmpty() }
        )
    }

    /**
     * The menu's item and tab rows that are marked as available offline.
     */
    private fun offlineRows(items: List<*>?): List<Row> {
        val mapper = ObjectMapperFactory.getMapper()
        // Each item is turned into a JSON tree and typed by its "type" field: "item" becomes an
        // ItemRow, "tab_bar_item" a TabBarItemRow, and any other or missing type (asText gives "")
        // drops the item.
        return items.orEmpty().mapNotNull { item ->
            val node = mapper.valueToTree<JsonNode>(item)
            val row: Row? = try {
                when (node.path("type").asText()) {
                    "item" -> mapper.treeToValue(node, ItemRow::class.java)
                    "tab_bar_item" -> mapper.treeToValue(node, TabBarItemRow::class.java)
                    else -> null
                }
            } catch (e: Exception) {
                // A failed conversion is logged and drops just that item; the other rows are kept.
                Logger.logException(e)
                null
            }
            // Rows not marked availableOffline are dropped as well, and the remaining rows keep
            // their order.
            row?.takeIf { it.availableOffline }
        }
    }

    /**
     * Ignores the saved-state handle and default arguments and builds with the default AppState
     * and repository; the cast below assumes modelClass is OfflineHomeViewModel.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            OfflineHomeViewModel() as T
    }
}
