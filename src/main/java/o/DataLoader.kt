package o

import kotlinx.coroutines.CoroutineScope
import o.CursorPagingViewModel as LiveStreamViewModel

public class DataLoader(
  private val viewModel: LiveStreamViewModel,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Determine if we should load the first or next page
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // A null or empty cursor means nothing is loaded yet, so start from page one.
    if (viewModel.state.cursor.isNullOrEmpty()) viewModel.loadFirstPage() else viewModel.loadNextPage()
  }
}
