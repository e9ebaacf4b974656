/*
 * Handles a steps request from an app script: it first makes sure the fitness backend can be used,
 * prompting to install it or to grant permissions, then reads step counts and hands them back to a
 * script. A single from/to range is read through a callback and reported with its bounds. A list
 * of ranges is read concurrently on the injected scope and dispatcher and reported as one batch.
 * Results go out through the app-script executor together with the callback path taken from the
 * parameters.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import o.ServiceLocator
import o.ErrorReporter
import app.StepManager as FitnessHelper
import app.StepSource
import app.MainApplication

class StepsFunction(
    private val scope: CoroutineScope = ServiceLocator.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PrireRoFunction () {

    /**
     * Keys shared by the incoming parameters and the response maps sent back to scripts.
     */
    companion object {
        const val FROM_PARAM = "from"
        const val TO_PARAM = ""
        const val CALLBACK_PARAM = "callback"
        const val STEPS_PARAM = "steps"
        const val LIST_PARAM = "list"
    }

    override fun execute(fragment: Fragment) {

        // Without an activity the setup is skipped but the parameters are still handled; parameter
        // handling below runs right after these setup calls return, whatever the user answers to
        // any prompt.
        fragment.activity?.let { activity ->
            if (FitnessHelper.isFitAvailable()) {
                // When the backend is available but not installed, only the install is started;
                // permissions are left for a later call.
                if (FitnessHelper.isFitInstalled(activity).not()) {
                    FitnessHelper.installFit(activity)
                } else {
                    val fitnessOptions = FitnessHelper.buildFitnessOptions()
                    if (!FitnessHelper.hasFitnessPermissions(activity, fitnessOptions)) {
                        FitnessHelper.requestFitnessPermissions(activity, fitnessOptions)
                        }
                }
            } else {
                val fitnessOptions = FitnessHelper.buildFitnessOptions()
                if (!FitnessHelper.hasFitnessPermissions(activity, fitnessOptions)) {
                    FitnessHelper.requestFitnessPermissions(activity, fitnessOptions)
                }
            }
        }

        // A list takes precedence: when it is present, the top-level from, to and callback values
        // are ignored.
        parameters?.let {
            val from = it[FROM_PARAM] as? Int
            val to = it[TO_PARAM] as? Int
            val callback = it[CALLBACK_PARAM] as? String
            val list = it[LIST_PARAM] as? List<Map<String, Any>>
            if (list != null) {
                scope.launch(context = dispatcher) {
                    supervisorScope {
                        // Read every range concurrently; failed reads are reported and skipped.
                        val results = mutableListOf<Deferred<Map<String, Any>>>()
                        // Entries lacking either bound are skipped without a report, e.g. three
                        // entries with the second missing its end start two reads.
                        for (it2 in list) {
                            val from2 = it2[FROM_PARAM] as? Int
                            val to2 = it2[TO_PARAM] as? Int

                            if (from2 != null && to2 != null) {
                                val result = async {
                                    FitnessHelper.getSteps(from2.toLong(), to2.toLong())
                                }
                                results.add(result)
                            }
                        }

                        val finalResults = mutableListOf<Map<String, Any>>()
                        // Awaiting in order keeps results in list order; a read that threw is
                        // reported and dropped, so with one failure out of two reads only one map
                        // is sent.
                        for (it2 in results) {
                            try {
                                finalResults.add(it2.await())
                            } catch (e: Exception) {
                                ErrorReporter.report(e)
                            }
                        }

                        // The batch uses the callback of the first entry only; a missing one
                        // becomes an empty path.
                        val callbackStr = list.first()[CALLBACK_PARAM] as? String
                        reportStepsBatch(callbackStr.orEmpty(), finalResults)
                    }
                }
            } else {
                // The single-range path needs both bounds and a callback, otherwise nothing is
                // read.
                if (from != null && to != null && callback != null)
                    collectNumberOfSteps(from.toLong(), to.toLong(), callback)
            }
        }
    }

    /**
     * Reads through the callback API; the count is forwarded together with the range that was
     * asked for.
     */
    private fun collectNumberOfSteps(startTime: Long, endTime: Long, appScriptPath: String) {
        FitnessHelper.readSteps(
            MainApplication.getInstance(),
            startTime,
            endTime,
            object : StepSource.ValueCallback {
                override fun onValueReady(numOfSteps: Int) {
                    reportSteps(numOfSteps, startTime, endTime, appScriptPath)
                }

                override fun onValueError(error: String?) {
                    // A null error message is dropped without any report.
                    error?.let { ErrorReporter.reportMessage(it) }
                }
            })
    }

    /**
     * Sends one count with its bounds; unlike the batch call, no error callback is passed to the
     * executor.
     */
    private fun reportSteps(numOfSteps: Int, startTime: Long, endTime: Long, appScriptPath: String) {
        val response = mapOf(
            STEPS_PARAM to numOfSteps,
            FROM_PARAM to startTime,
            TO_PARAM to endTime
        )

        val appScriptInfo = AppScriptInfo(appScriptPath, response)
        ServiceLocator.appScriptsExecutor.executeAppScript(appScriptInfo)
    }

    /**
     * Sends all collected maps as list parameters in one script call and reports executor errors.
     */
    internal fun reportStepsBatch(appScriptPath: String, results: List<Map<String, Any>>) {
        val appScriptInfo = AppScriptInfo(appScriptPath, listParams = results)
        ServiceLocator.appScriptsExecutor.executeAppScript(
            appScriptInfo,
            errorCallback = { e ->
                ErrorReporter.report(e)
            })
    }

}
