package com.prirero.android.appscripts

// Releases the executor's idling resource once the script flow has completed.
class AppScriptsExecutorExecuteAppScriptInvokeSuspendInlinedExecuteAppScriptFlowClosure2x3(
    private val executor: AppScriptsExecutor,
): suspend (Any?) -> Unit {
    /**
     * The value is ignored, so one decrement happens per call; it must match exactly one earlier
     * increment or the idling counter drifts.
     */
    override suspend fun invoke(value: Any?) {
        executor.espressoIdlingResource.decrement()
    }
}
