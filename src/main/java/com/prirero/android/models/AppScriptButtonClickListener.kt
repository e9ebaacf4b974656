package com.prirero.android.models

import android.view.View
import o.ServiceLocator

/**
 * Runs an app script when the view it listens to is clicked; with no script the click does nothing.
 */
open class AppScriptButtonClickListener(private val appScriptInfo: AppScriptInfo?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val info = appScriptInfo ?: return
        ServiceLocator.appScriptsExecutor.executeAppScript(info)
    }
}
