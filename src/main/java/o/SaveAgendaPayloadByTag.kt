/*
 * Saves a payload for an event on the agenda context's dispatcher. A key is first built by
 * reflectively calling a helper with eventId and tag. That key, the context and the payload then
 * go to MiscUtilsClosure19, whose result is returned, and reflection failures are rethrown as
 * their underlying cause.
 */
package o

import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SaveAgendaPayloadByTag(
    private val eventId: String,
    private val tag: String,
    private val store: AgendaStore,
    private val payload: Map<String, Any?>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // Resolves the helper class at run time and calls its static method reflectively
        val tagKey = try {
            (ClassTable.lookup(
                View.MeasureSpec.getSize(0).toChar(),
                -1 - ExpandableListView.getPackedPositionChild(0L),
                (ViewConfiguration.getScrollBarSize() shr 8) + 32
            ) as Class<*>)
                .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, eventId, tag) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val context = store.agendaContext()
        // withContext suspends until the closure finishes and returns the closure's value.
        return withContext(context.dispatcher, MiscUtilsClosure19(context, tagKey, payload))
    }
}
