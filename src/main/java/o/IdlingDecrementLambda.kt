/*
 * Suspend function object that, when invoked, decrements the executor's espressoIdlingResource;
 * the given scope is not used.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.CoroutineScope

class IdlingDecrementLambda(private val executor: AppScriptsExecutor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.espressoIdlingResource.decrement()
    }
}
