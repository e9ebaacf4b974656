/*
 * Saves a payload for an event after reflectively deriving a key from eventId, tag and key through
 * a three-argument helper. The work then runs on the agenda context's dispatcher via
 * MiscUtilsClosure21, which also receives flag, and its result is what this call returns.
 */
package o

import android.media.AudioTrack
import android.text.TextUtils
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SaveAgendaPayloadWithFlag(
    private val eventId: String,
    private val tag: String,
    private val key: String,
    private val store: AgendaStore,
    private val flag: Boolean,
    private val payload: Map<String, Any?>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // Resolves the helper class at run time and calls its static method reflectively
        val hashKey = try {
            val c = TextUtils.getOffsetAfter("", 0).toChar()
            val minVolume = AudioTrack.getMinVolume()
            (ClassTable.lookup(
                c,
                if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1,
                32 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            ) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, eventId, tag, key) as String
        } catch (e: Throwable) {
            // Rethrows the cause so callers see the helper's exception rather than the reflective
            // wrapper.
            throw e.cause ?: e
        }
        val context = store.agendaContext()
        return withContext(context.dispatcher, MiscUtilsClosure21(context, flag, hashKey, payload))
    }
}
