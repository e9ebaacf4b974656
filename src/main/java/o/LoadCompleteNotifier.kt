/*
 * A suspend function object that, when invoked, hands the drawable to the listener; a null
 * listener makes it do nothing.
 */
package o

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName", "UNUSED")
class LoadCompleteNotifier(
    private val target: RemoteImageLoader.LoadingListener?,
    private val drawable: Drawable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target?.handleLoadingComplete(drawable)
    }
}
