/*
 * Refreshes an event's offline agenda at most once per calendar day. A transaction first reads the
 * locally stored copy; if it dates from today and force is false, its agenda and timestamp are
 * copied onto the target. Otherwise a key built reflectively from key and eventId goes to the
 * store's fetchAgenda, and a non-null result is stored on the target with the current wall-clock
 * time.
 */
package o

import android.os.Process
import android.text.TextUtils
import android.view.View
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

class RefreshAgendaIfStaleWithKey(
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
        // When force is true, the cached copy is skipped even if it was refreshed today.
        if (local != null && DateTime(local.lastOfflineRefreshMillis).withTimeAtStartOfDay() == DateTime.now().withTimeAtStartOfDay() && !force) {
            target.offlineAgenda = local.offlineAgenda
            target.lastOfflineRefreshMillis = local.lastOfflineRefreshMillis
            return Unit
        }
        val scope = store.scope()
        // Resolves the helper class at run time and calls its static method reflectively
        val agendaKey = try {
            (ClassTable.lookup(
                TextUtils.indexOf("", "").toChar(),
                Process.myPid() shr 22,
                View.MeasureSpec.getMode(0) + 32
            ) as Class<*>)
                .getMethod("AudioAttributesImplApi21Parcelizer", String::class.java, String::class.java)
                .invoke(null, key, eventId) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val agenda = scope.fetchAgenda(agendaKey)
        if (agenda != null) {
            target.offlineAgenda = agenda
            target.lastOfflineRefreshMillis = System.currentTimeMillis()
            return Unit
        }
        // Returning null rather than Unit tells the caller that the fetch found nothing.
        return null
    }
}
