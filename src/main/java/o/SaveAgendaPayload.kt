package o

import android.graphics.Color
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Coroutine body that derives a storage key from eventId and tag, then saves payload under that
 * key.
 */
class SaveAgendaPayload(
    private val eventId: String,
    private val tag: String,
    private val store: AgendaStore,
    private val payload: Map<String, Any?>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // Resolves the helper class at run time and calls its static method reflectively;
        // the tag is passed as both the second and the third argument
        val key = try {
            (ClassTable.lookup(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                ViewConfiguration.getScrollDefaultDelay() shr 16,
                32 - Color.blue(0)
            ) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, eventId, tag, tag) as String
        } catch (e: Throwable) {
            // Unwraps the reflection wrapper so callers see the exception the target method threw.
            throw e.cause ?: e
        }
        val context = store.agendaContext()
        // The save runs on the context's dispatcher; its result is returned unchanged to the
        // caller.
        return withContext(context.dispatcher, MiscUtilsClosure20(context, key, payload))
    }
}
