/*
 * Each call decrements the executor's Espresso idling resource and ignores the events it receives.
 */
package com.prirero.android.modules.feed

import com.prirero.android.appscripts.AppScriptsExecutor

class ExecutorIdleNotifier(private val executor: AppScriptsExecutor) {

    suspend operator fun invoke(events: Any?) {
        executor.espressoIdlingResource.decrement()
    }
}
