package o

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Filter id to its values: the values a remote list offers, or the ones chosen for it.
 */
data class FilterGroup(val filters: Map<String, List<String>>)

/** The name the keyed option flows (KeyedValueFlow, KeyedValueCollector) give a filter group. */
typealias FilterOptions = FilterGroup

/**
 * What a filters screen shows: the filters with their values, the chosen values, and whether they are a remote list's.
 */
data class FilterState(
    val loading: Boolean = false,
    val filterTypes: Map<String, List<String>> = emptyMap(),
    val current: Map<String, List<String>> = emptyMap(),
    val remote: Boolean = false,
)

/**
 * Where a remote list's filter values come from, and the values saved for each remote list path.
 */
interface FilterSource {
    val savedOptions: StateFlow<Map<String, FilterGroup>>

    /** The values of the filters [ids] at the node-relative [path], in the order of [ids]; null when none could be read. */
    suspend fun loadFilters(path: String, ids: List<String>): FilterGroup?
}

object FilterSources {
    private val default = object : FilterSource {
        override val savedOptions = MutableStateFlow<Map<String, FilterGroup>>(emptyMap())

        override suspend fun loadFilters(path: String, ids: List<String>): FilterGroup? = try {
            val filters = RemoteDs.fetch(RemoteDs.url(path, listOf("ids" to ids.joinToString(","))))["filters"] as? Map<*, *>
            filters?.let { all ->
                FilterGroup(ids.mapNotNull { id -> (all[id] as? List<*>)?.let { values -> id to values.map { it.toString() } } }.toMap(linkedMapOf()))
            }
        } catch (e: Exception) {
            Logger.error("FilterSources", "Remote filters could not be loaded", e)
            null
        }
    }

    @JvmStatic
    fun getDefault(): FilterSource = default
}
