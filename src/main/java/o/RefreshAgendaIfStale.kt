/*
 * Loads the stored agenda for an event inside a database transaction and, unless forced, reuses it
 * when it was refreshed today. Otherwise it derives a lookup key reflectively from key and
 * eventId, fetches the agenda through the store's scope and copies it onto the target event with
 * the current time.
 */
package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import kotlin.math.sign

class RefreshAgendaIfStale(
    private val store: AgendaStore,
    private val eventId: String,
    private val tag: String,
    private val force: Boolean,
    private val key: String,
    private val target: PrireRoEvent
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Unit? {
        val context = store.agendaContext()
        val local = context.database.withTransaction(MiscUtilsClosure12(context, eventId, tag))
        // Both dates use the default time zone, so a refresh at 23:50 is treated as stale at 00:05
        // the next day.
        if (local != null && DateTime(local.lastOfflineRefreshMillis).withTimeAtStartOfDay() == DateTime.now().withTimeAtStartOfDay() && !force) {
            target.offlineAgenda = local.offlineAgenda
            target.lastOfflineRefreshMillis = local.lastOfflineRefreshMillis
            return Unit
        }
        val scope = store.scope()
        // Resolves the helper class at run time and calls its static method reflectively
        val agendaKey = try {
            (ClassTable.lookup(
                Color.alpha(0).toChar(),
                SystemClock.uptimeMillis().sign - 1,
                32 - Drawable.resolveOpacity(0, 0)
            ) as Class<*>)
                .getMethod("AudioAttributesImplApi21Parcelizer", String::class.java, String::class.java)
                .invoke(null, key, eventId) as String
        } catch (e: Throwable) {
            // Rethrows the cause when there is one, so a failure inside the reflectively called
            // helper surfaces as its own exception.
            throw e.cause ?: e
        }
        val agenda = scope.fetchAgenda(agendaKey)
        if (agenda != null) {
            target.offlineAgenda = agenda
            target.lastOfflineRefreshMillis = System.currentTimeMillis()
            return Unit
        }
        // Null means nothing was fetched, and the target is left unchanged.
        return null
    }
}
