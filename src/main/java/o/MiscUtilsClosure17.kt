package o

import kotlinx.coroutines.CoroutineScope

/**
 * Writes a response body as the JSON text that is stored in the `responses` table and returned
 * by MiscUtilsKt.request.
 */
class MiscUtilsClosure17(
    private val data: Any?,
    private val miscUtils: MiscUtilsKt
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String = MiscUtilsKt.mapper.writeValueAsString(data)
}
