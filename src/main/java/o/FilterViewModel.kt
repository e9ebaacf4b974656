/*
 * Builds the filter screen's state from a NavDoc. Paths are read from the doc's remote data maps,
 * and a coroutine started at construction loads options through a FilterSource. Observers read the
 * result through the read-only uiState.
 */
package o

import androidx.lifecycle.ViewModel as TextLayoutHelper
import androidx.lifecycle.ViewModelProvider as ModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FilterViewModel(
    private val doc: NavDoc,
    val source: FilterSource = FilterSources.getDefault(),
) : TextLayoutHelper() {

    /**
     * Falls back to an empty string when remoteDsFilters is null, lacks "path", or holds a
     * non-String there.
     */
    private val path: String = doc.remoteDsFilters?.get("path") as? String ?: ""

    val remotePath: String = doc.remoteDs?.get("path") as? String ?: ""

    private val state = MutableStateFlow(FilterState(true))

    val uiState: StateFlow<FilterState> = state.asStateFlow()

    var filters: MutableMap<String, List<String>> = mutableMapOf()

    var loaded = false

    init {
        // Loads the filter options and merges them with the selection saved for the remote path
        viewModelScope.launch {
            // A missing or non-list "filters" entry ends the coroutine before any emission, so
            // uiState keeps its initial value.
            val selectedIds: List<String> = doc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch
            state.emit(FilterState(true))

            val renderedFilters = source.loadFilters(path, selectedIds)
            // With no saved group for remotePath, filters starts out empty.
            val savedFilters = source.savedOptions.value[remotePath] ?: FilterGroup(emptyMap())
            filters = savedFilters.filters.toMutableMap()

            // A null result from loadFilters emits nothing more, though filters still holds the
            // saved selection.
            if (renderedFilters != null) {
                val current = FilterGroup(filters.toMutableMap())
                state.emit(FilterState(filterTypes = renderedFilters.filters, current = current.filters, remote = true))
            }
        }
    }

    class Factory(private val doc: NavDoc) : ModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : TextLayoutHelper> create(modelClass: Class<T>): T {
            return FilterViewModel(doc) as T
        }
    }
}
