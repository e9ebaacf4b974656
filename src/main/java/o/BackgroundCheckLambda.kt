package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that runs a background check and reports the Boolean result.
 */
class BackgroundCheckLambda(
    private val listener: ResultListener<Boolean>,
    private val checker: BackgroundChecker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The check runs on the IO dispatcher; its result is handed to the listener afterwards
        val result = withContext(Dispatchers.IO) {
            BackgroundChecker.performCheck()
        }
        listener.onResult(result)
    }
}
