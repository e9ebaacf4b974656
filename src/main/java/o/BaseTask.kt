package o

import common.BackgroundTask

/**
 * A [BackgroundTask] with a step on the calling (main) thread before the background work starts.
 */
abstract class BaseTask : BackgroundTask() {

    open fun onPreExecute() {
    }

    override fun execute() {
        onPreExecute()
        super.execute()
    }
}
