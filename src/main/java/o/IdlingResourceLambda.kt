package o

import com.prirero.android.appscripts.AppScriptsExecutor

/**
 * Decrement [AppScriptsExecutor.espressoIdlingResource]
 * Decrements the idling resource of the scripts executor.
 */
class IdlingResourceLambda(
    private val executor: AppScriptsExecutor
): suspend (Any?) -> Unit {
    /**
     * Each call decrements the idling resource once, so calls must match its increments.
     * Every value passed here lowers the idling count by one.
     */
    override suspend operator fun invoke(value: Any?) {
        executor.espressoIdlingResource.decrement()
    }
}
