package o

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The remote filter values chosen for one list: filter id to the chosen values.
 */
data class FilterSelection(val selectedFilters: Map<String, List<String>?> = emptyMap())

/**
 * Keeps the chosen remote filters of each list, by the list's nav doc id, for as long as the app
 * runs; the list and its filters screen share it.
 */
object FilterStore {

    private val selections = mutableMapOf<String, MutableStateFlow<FilterSelection>>()

    @Synchronized
    fun selection(key: String): StateFlow<FilterSelection> = flowOf(key)

    fun save(key: String, selection: FilterSelection) {
        flowOf(key).value = selection
    }

    fun clear(key: String) {
        flowOf(key).value = FilterSelection()
    }

    @Synchronized
    private fun flowOf(key: String) = selections.getOrPut(key) { MutableStateFlow(FilterSelection()) }
}
