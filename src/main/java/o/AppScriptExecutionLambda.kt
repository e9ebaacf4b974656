/*
 * Suspend callback that ignores its input and increments the executor's espresso idling resource
 * each call.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class AppScriptExecutionLambda(
    private val executor: AppScriptsExecutor
) : suspend (Any?) -> Unit {
    override suspend fun invoke(input: Any?) {
        executor.espressoIdlingResource.increment()
    }
}
