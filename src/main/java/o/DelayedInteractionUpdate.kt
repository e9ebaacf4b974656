package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * With sendToServer the interaction is posted to the server, otherwise only the optimistic value
 * is written to state.
 */
public class DelayedInteractionUpdate(
  private val sendToServer: Boolean,
  private val maxDelayMillis: Long,
  private val viewModel: LiveStreamViewModel,
  private val optimisticInteraction: Interaction?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (sendToServer) {
      // A random wait between 0 and maxDelayMillis inclusive spreads the calls from many viewers
      // over time instead of sending them all at once.
      delay((0..maxDelayMillis).random())
      val result =
        viewModel.api.fetchInteraction(
          viewModel.eventHolder.event,
          viewModel.sessionId,
        )
      // Update the state with new interaction in case we get it
      if (result is NetworkResult.Success) viewModel.liveState.update { it.copy(interaction = result.data) }
    } else {
      // Only update the user's interaction data in state, dont send it to the server
      if (optimisticInteraction != null) {
        // Applied locally only; a null optimisticInteraction leaves the state unchanged.
        viewModel.liveState.update { it.copy(interaction = optimisticInteraction) }
      }
    }
  }
}
