/*
 * A one-argument suspend callback that ignores its argument and decrements the executor's Espresso
 * idling resource counter once per call.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class DetectRefreshRateScaleInvokeSuspendInlinedExecuteAppScriptFlowDefaultClosure3x3(
    private val appScripts: AppScriptsExecutor
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        appScripts.espressoIdlingResource.decrement()
    }
}
