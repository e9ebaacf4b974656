/*
 * Runs the "openDocument" app script with this function's parameters, or with an empty map when
 * none are set. Any exception is logged, not propagated.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import o.ServiceLocator
import o.Logger as AppLogger

class OpenDocumentFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        try {
            val scriptsExecutor = ServiceLocator.appScriptsExecutor
            scriptsExecutor.executeAppScript(
                "openDocument", parameters ?: emptyMap())

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
