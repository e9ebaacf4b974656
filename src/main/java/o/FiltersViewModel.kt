package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * What the remote filters screen shows: the filters with their values, and the chosen values.
 */
data class FiltersState(
    val loading: Boolean = true,
    val available: Map<String, List<String>> = emptyMap(),
    val selected: Map<String, List<String>> = emptyMap(),
    val expandAll: Boolean = false,
)

/**
 * Loads the values of the nav doc's remote filters ("remote_ds_filters": "path" and the filter ids
 * in "filters") and holds the values chosen on the filters screen until they are saved to [store].
 */
class FiltersViewModel(doc: NavDoc) : ViewModel() {

    val store = FilterStore
    val key: String = doc.id.orEmpty()

    var selected: MutableMap<String, List<String>> = linkedMapOf<String, List<String>>().apply {
        store.selection(key).value.selectedFilters.forEach { (group, values) -> if (values != null) put(group, values) }
    }

    /** True once the user toggled a value. */
    var changed = false

    val state = MutableStateFlow(FiltersState(selected = selected.toMap()))
    val uiState: StateFlow<FiltersState> = state.asStateFlow()

    init {
        val ids = (doc.remoteDsFilters?.get("filters") as? List<*>)?.map { it.toString() }.orEmpty()
        val path = doc.remoteDsFilters?.get("path") as? String
        viewModelScope.launch {
            val available = try {
                if (path == null) emptyMap() else parseFilters(RemoteDs.fetch(RemoteDs.url(path, listOf("ids" to ids.joinToString(",")))), ids)
            } catch (e: Exception) {
                Logger.error("FiltersViewModel", "Remote filters could not be loaded", e)
                emptyMap()
            }
            state.value = FiltersState(false, available, selected.toMap(), expandAll = true)
        }
    }

    /** Keeps the filters in the order of [ids]; a filter the answer lacks is left out. */
    private fun parseFilters(answer: Map<String, Any?>, ids: List<String>): Map<String, List<String>> {
        val filters = answer["filters"] as? Map<*, *> ?: return emptyMap()
        return ids.mapNotNull { id -> (filters[id] as? List<*>)?.let { values -> id to values.map { it.toString() } } }.toMap(linkedMapOf())
    }

    class Factory(private val doc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FiltersViewModel(doc) as T
    }
}
