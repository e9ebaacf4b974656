/*
 * Adapts a throwable-and-attempt callback into offlineSyncRetry with a fixed retryAllowed flag.
 */
package o

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RetryHandler(
        private val viewModel: ActivationViewModel,
        private val retryAllowed: Boolean
) : Function2<Throwable, Int?, Unit> {
    override fun invoke(throwable: Throwable, attempt: Int?) {
        // Returns at once; viewModelScope cancels the work when the view model is cleared.
        viewModel.viewModelScope.launch {
            offlineSyncRetry(throwable, viewModel, attempt, retryAllowed)
        }
    }
}
