/*
 * Runs the app script named by the "path" parameter, passing the "params" map to the service
 * locator's script executor. Any exception from the run is reported instead of escaping execute.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.CouchTyper
import o.ServiceLocator
import o.ErrorReporter

class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        // A missing path is passed on as an empty string rather than stopping the run.
        val appScript = parameters["path"]?.toString() ?: ""
        // A null result from asMap becomes an empty map, so the executor never receives null
        // params.
        val params = CouchTyper.asMap<String, Any>(parameters["params"], CouchTyper.FAIL.LOG) ?: emptyMap()
        try {
            ServiceLocator.appScriptsExecutor.executeAppScript(appScript, params)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
