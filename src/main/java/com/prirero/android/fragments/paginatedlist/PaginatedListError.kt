/*
 * Sealed, throwable reasons a paginated list shows nothing: no data, search, or filters.
 */
package com.prirero.android.fragments.paginatedlist

sealed class PaginatedListError: Throwable() {
    object NoData : PaginatedListError()
    object NoResultsForSearchQuery : PaginatedListError()
    object NoResultsForFilters : PaginatedListError()
}
