package o

import com.prirero.android.appscripts.AppScriptsExecutor

/**
 * Decrement [AppScriptsExecutor.espressoIdlingResource]
 */
class IdlingResourceLambda(
    private val executor: AppScriptsExecutor
): suspend (Any?) -> Unit {
    /**
     * Each call decrements the idling resource once, so calls must match its increments.
     */
    override suspend operator fun invoke(value: Any?) {
        executor.espressoIdlingResource.decrement()
    }
}
