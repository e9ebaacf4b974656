package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.CouchTyper
import shared.AppScriptsExecutorProvider
import o.ErrorReporter

class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        val appScript = parameters["path"]?.toString() ?: ""
        val params = CouchTyper.toMap(parameters["params"], CouchTyper.FAIL.LOG) ?: emptyMap()
        try {
            AppScriptsExecutorProvider.get().executeAppScript(appScript, params)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
