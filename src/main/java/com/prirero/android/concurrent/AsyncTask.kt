package com.prirero.android.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * Runs [doInBackground] on a background thread, then [onSuccess] with its result, or [onError] with the failure
 * wrapped in an [ExecutionException], on the main thread.
 */
abstract class AsyncTask<Params, Progress, Result> {

    abstract fun doInBackground(vararg params: Params): Result

    open fun onSuccess(result: Result) {}

    open fun onError(t: Throwable) {}

    fun execute(vararg params: Params) {
        executor.execute(object : FutureTask<Result>({ doInBackground(*params) }) {
            override fun done() {
                try {
                    val result = get()
                    mainThread.post { onSuccess(result) }
                } catch (e: ExecutionException) {
                    mainThread.post { onError(e) }
                }
            }
        })
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
        val mainThread = Handler(Looper.getMainLooper())
    }
}
