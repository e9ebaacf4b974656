package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import o.FilterSelection
import o.FilterStore
import o.PaginatedListViewState
import o.RemoteDs

/**
 * Pages through the nav doc's remote data source ("remote_ds": "path"), narrowed by the search
 * query and the remote filters chosen for this list. Each page is asked for with "page" (from 1),
 * "search" and one "filter[id]" per filter with its chosen values joined by commas; the answer
 * holds the rows in "items" and the next page in "next_page".
 */
class PaginatedListViewModel(private val navDoc: DecoratedNavDoc) : ViewModel() {

    private val path = navDoc.remoteDs?.get("path") as? String ?: ""

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    val filtersState: StateFlow<FilterSelection> = FilterStore.selection(navDoc.id.orEmpty())

    /** Shows the pull-to-refresh spinner; the next first page load hides it. */
    val refreshIndicator = MutableStateFlow(false)
    val isRefreshing: Flow<Boolean> = refreshIndicator

    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The query and filters the shown rows were loaded with. */
    @Volatile
    private var loadedWith = searchQuery.value to filtersState.value

    /**
     * Emits when the rows must be loaded again: on a refresh request, and when the query or the
     * filters differ from those the rows were loaded with (also after the list was away).
     */
    val invalidations: Flow<Any?> = merge(
        refreshRequests,
        combine(searchQuery, filtersState) { query, filters -> query to filters }.filter { it != loadedWith },
    )

    val pageData: Flow<PaginatedListViewState> = Pager(PagingConfig(pageSize = PAGE_SIZE)) {
        RemotePagingSource(searchQuery.value, filtersState.value)
    }.flow.cachedIn(viewModelScope)
        .map { PaginatedListViewState(false, it) }
        .onStart { emit(PaginatedListViewState(true)) }

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    private inner class RemotePagingSource(
        private val query: String,
        private val filters: FilterSelection,
    ) : PagingSource<Int, BaseRowInfo>() {

        override fun getRefreshKey(state: PagingState<Int, BaseRowInfo>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BaseRowInfo> {
            val page = params.key ?: 1
            loadedWith = query to filters
            return try {
                val request = mutableListOf("page" to page.toString())
                if (query.isNotEmpty()) request += "search" to query
                filters.selectedFilters.forEach { (id, values) -> if (!values.isNullOrEmpty()) request += "filter[$id]" to values.joinToString(",") }
                val answer = RemoteDs.fetch(RemoteDs.url(path, request))
                val calculator = navDoc.getRowInfoCalculator<BaseRowInfo>()
                val rows = (answer["items"] as? List<*>).orEmpty().mapNotNull { row ->
                    @Suppress("UNCHECKED_CAST")
                    (row as? Map<String, Any?>)?.let { calculator?.preCalculateRow(RenderValues(it)) }
                }
                when {
                    page > 1 || rows.isNotEmpty() -> LoadResult.Page(rows, null, (answer["next_page"] as? Number)?.toInt())
                    query.isNotEmpty() -> LoadResult.Error(PaginatedListError.NoResultsForSearchQuery)
                    filters.selectedFilters.values.any { !it.isNullOrEmpty() } -> LoadResult.Error(PaginatedListError.NoResultsForFilters)
                    else -> LoadResult.Error(PaginatedListError.NoData)
                }
            } catch (e: Exception) {
                LoadResult.Error(e)
            } finally {
                if (params.key == null) refreshIndicator.value = false
            }
        }
    }

    class Factory(private val navDoc: DecoratedNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaginatedListViewModel(navDoc) as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
