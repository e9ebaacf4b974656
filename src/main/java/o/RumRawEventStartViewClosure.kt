/*
 * Loads the current reaction counts for the view's poll on the shared dispatcher and copies the
 * claps count into the view's clapCounter. Without a poll id nothing is fetched, and results other
 * than success are ignored.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Reactions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RumRawEventStartViewClosure(private val view: ClapsView) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pollId = view.pollId ?: return
        val miscUtils = MiscUtilsProvider.miscUtils()
        val reactions = withContext(miscUtils.dispatcher, MiscUtilsClosure18(miscUtils, pollId))
        if (reactions is NetworkResult.Success<*>) {
            val reactionNumber = reactions.data as Reactions?
            try {
                // Null data makes !! throw, so the error is reported and clapCounter keeps its old
                // value.
                view.clapCounter.set(reactionNumber!!.claps)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
