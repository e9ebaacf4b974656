/*
 * A suspend function object that, when invoked, reports the exception, which may be null, to the
 * listener; a null listener makes it do nothing.
 */
package o

import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName", "UNUSED")
class LoadFailureNotifier(
    private val target: RemoteImageLoader.LoadingListener?,
    private val exception: GlideException?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target?.handleLoadingFailed(exception)
    }
}
