/*
 * Decrements espressoIdlingResource and does nothing else.
 */
package com.prirero.android.appscripts

private suspend fun AppScriptsExecutor.onFlowComplete() {
    espressoIdlingResource.decrement()
}
