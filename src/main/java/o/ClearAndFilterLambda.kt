package o

suspend fun clearAndFilter(
    presenter: MeetingNavPresenter,
    filterText: String
) {
    // The adapter is reset to a single item holding the typed text before filtering.
    presenter.suggestionAdapter.clear()
    presenter.suggestionAdapter.add(
        SuggestionItem(filterText)
    )
    // Filtering runs with a null constraint; if the adapter returns no filter, nothing is filtered
    // and the listener is never called.
    presenter.suggestionAdapter.getFilter()?.filter(
        null as CharSequence?,
        SuggestionFilterListener(
            presenter
        )
    )
}

fun showDropDown(
    presenter: MeetingNavPresenter
) {
    presenter.suggestionView.showDropDown()
}
