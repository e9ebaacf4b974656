package o

import kotlinx.coroutines.launch

internal class RetryHandler(
        private val viewModel: SyncViewModel,
        private val retryAllowed: Boolean
) : Function2<Throwable, Int?, Unit> {
    /**
     * Returns at once; the retry logic runs later in the view model's coroutine scope.
     */
    override fun invoke(throwable: Throwable, attempt: Int?) {
        ScopeProvider.scopeOf(viewModel).launch {
            offlineSyncRetry(throwable, viewModel, attempt, retryAllowed)
        }
    }
}
