package o

import com.prirero.android.appscripts.AppScriptsExecutor

/**
 * Decrements the idling resource of the scripts executor.
 */
class IdlingResourceLambda(
    private val executor: AppScriptsExecutor,
) : suspend (Any?) -> Unit{

    /**
     * Every value passed here lowers the idling count by one.
     */
    override suspend fun invoke(value: Any?) {
        executor.espressoIdlingResource.decrement()
    }

}
