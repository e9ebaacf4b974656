package o

import kotlinx.coroutines.CoroutineScope

/**
 * The body handed to [CoroutineScope.launch] on [scope]: runs [block] with the launched coroutine
 * as its receiver, so what the block launches in turn is a child of that coroutine and ends with it.
 */
class LaunchBlockFactory(
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        block(launched)
    }
}
