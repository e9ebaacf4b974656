/*
 * Adds service accessors to ServiceLocator and keeps a shared list of app scripts that
 * executeOnShowAppScripts runs, in list order, through the receiving executor.
 */
package com.prirero.android.di

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import common.SessionHolder
import common.Storage
import common.Tracker
import java.util.concurrent.CopyOnWriteArrayList
import o.ServiceLocator

/** The services [ComponentManager] is built with. */
val ServiceLocator.sessionHolder: SessionHolder get() = SessionHolder.instance
val ServiceLocator.storage: Storage by lazy { Storage(app.MainApplication.getInstance().getSharedPreferences("storage", 0)) }
val ServiceLocator.tracker: Tracker by lazy { Tracker() }

/** The app scripts run when a session opens. */
val onShowAppScripts: MutableList<AppScriptInfo> = CopyOnWriteArrayList()

/**
 * Iterates a snapshot of the copy-on-write list, so scripts added or removed while this runs do
 * not change the current pass.
 */
fun AppScriptsExecutor.executeOnShowAppScripts() {
    for (script in onShowAppScripts) {
        executeAppScript(script)
    }
}
