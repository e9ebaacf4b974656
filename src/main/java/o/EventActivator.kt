package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.utils.ObjectMapperFactory
import android.content.Intent
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Activates an event by its activation code: asks the backend for the event's node (node info), loads the event's
 * document from that node and makes the event the selected, stored one. A failure goes to onError with the HTTP
 * status where the backend answered (its error body as the message); I/O failures are tried again [retries] times.
 * Offline, the stored event of the code is selected instead.
 *
 * It is also the manager of the event's sync step ([SessionBootstrapLambda], [SessionSyncTask]; the first commit's
 * EventLoader, EventSessionManager and AgendaStore): the check that the event may open a session on its node, the
 * first error reported, where the loaded event is kept, and the offline agenda's fetch.
 */
class EventActivator(private val retries: Int) {

    constructor() : this(0)

    private val errorReported = AtomicBoolean(false)

    /** Set once the sync step has reported an error, so that only its first error reaches onError. */
    fun errorReported(): AtomicBoolean = errorReported

    fun eventValidator(): EventActivator = this
    fun nodeConnector(): EventActivator = this

    /** An event without its auth key can't open a session on its node: [onFailure] is told (as a 401). */
    fun validate(event: PrireRoEvent, onFailure: () -> Unit) {
        if (event.serverAuthHeaders["X-Auth-Key"].isNullOrEmpty()) onFailure()
    }

    fun connect(event: PrireRoEvent, onFailure: () -> Unit) = validate(event, onFailure)

    fun analyticsConfig(): AnalyticsConfig = AnalyticsConfig.getInstance()
    fun analyticsSession(): AnalyticsConfig = AnalyticsConfig.getInstance()

    /** The dynamic extensions and config of the event go to the plugin settings ([DatadogPlugin.configure]). */
    fun extensionManager(): DatadogPlugin = ServiceLocator.datadogPlugin
    fun extensionLoader(): DatadogPlugin = ServiceLocator.datadogPlugin

    /** The loaded event is stored ([MiscUtilsKt.saveEvent]). */
    fun eventProcessor(): MiscUtilsKt = ServiceLocator.miscUtils
    fun eventStore(): MiscUtilsKt = ServiceLocator.miscUtils

    /** The nav override the event's config holds ("nav_override": a nav's settings with its "nav_id"), if any. */
    @Suppress("UNCHECKED_CAST")
    fun loadNavOverride(event: PrireRoEvent, eventConfig: Map<String, Any>): Map<String, Any?>? =
        eventConfig["nav_override"] as? Map<String, Any?>

    fun loadNotifier(): EventActivator = this

    /** Tells the app's receivers that the event's data is loaded. */
    fun notifyLoaded() {
        ServiceLocator.appConfig.sendBroadcast(Intent("event_data_replicated_and_calculated"))
    }

    fun bootstrapTask(): Runnable = Runnable { notifyLoaded() }

    fun eventRegistry(): EventActivator = this
    fun appIdStore(): EventActivator = this

    /** The loaded event's id goes with the crash reports. */
    fun register(appEIDPID: String) {
        ErrorReporter.getInstance().setCustomKey("app_eid_pid", appEIDPID)
    }

    fun save(appEIDPID: String) = register(appEIDPID)

    /** Where the agenda's stored copy is read and its requests are sent. */
    fun agendaContext(): MiscUtilsKt = ServiceLocator.miscUtils

    fun scope(): EventActivator = this

    /** The event's offline agenda at [url], or null when it can't be loaded. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchAgenda(url: String): Map<String, Any>? =
        try {
            get(ServiceLocator.miscUtils, url, retries) as? Map<String, Any>
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }

    suspend fun activate(
        activationCode: String,
        paxFieldLabel: String?,
        paxFieldValue: String?,
        isSilent: Boolean,
        isOffline: Boolean,
        onError: (Throwable, Int?) -> Unit,
        onSuccess: (PrireRoEvent) -> Unit
    ) {
        val utils = ServiceLocator.miscUtils
        val event = try {
            if (isOffline) {
                utils.database.withTransaction(MiscUtilsClosure10(utils)).firstOrNull { it.actCode == activationCode }
                    ?: throw IOException("no stored event for the activation code")
            } else {
                withContext(Dispatchers.IO) { download(utils, activationCode, paxFieldLabel, paxFieldValue, retries) }
            }
        } catch (e: HttpFailure) {
            onError(IOException(e.message), e.status)
            return
        } catch (e: Exception) {
            if (!isSilent) ErrorReporter.report(e)
            onError(e, null)
            return
        }
        ServiceLocator.repository.event = event
        try {
            utils.selectEvent(event)
        } catch (e: Exception) {
            onError(e, null)
            return
        }
        onSuccess(event)
    }

    /**
     * Loads the stored event of [activationCode] anew from its node (the sync step, [SessionBootstrapLambda]): its
     * user document is fetched again when the update was [triggered] or asked for by the client ([fromClient]), its
     * offline agenda when [forceUpdate] is set. A failure goes to [onError], the loaded event to [onLoaded].
     */
    suspend fun loadEvent(
        activationCode: String,
        forceUpdate: Boolean,
        triggered: Boolean,
        fromClient: Boolean,
        onError: (Throwable, Int?) -> Unit,
        onLoaded: (PrireRoEvent) -> Unit
    ) {
        val utils = ServiceLocator.miscUtils
        val event = utils.database.withTransaction(MiscUtilsClosure10(utils)).firstOrNull { it.actCode == activationCode }
            ?: return onError(IOException("no stored event for the activation code"), null)
        val nodeInfo = try {
            withContext(Dispatchers.IO) { nodeInfo(utils, activationCode, null, null, retries) }
        } catch (e: HttpFailure) {
            return onError(IOException(e.message), e.status)
        } catch (e: Exception) {
            return onError(e, null)
        }
        coroutineScope { SessionBootstrapLambda(event, nodeInfo, this@EventActivator, onError, triggered || fromClient, forceUpdate, onLoaded).invoke(this) }
    }

    private suspend fun nodeInfo(utils: MiscUtilsKt, code: String, paxLabel: String?, paxValue: String?, retries: Int): NodeInfo {
        var url = baseUrl() + "activation/node?code=" + URLEncoder.encode(code, "UTF-8")
        if (paxLabel != null && paxValue != null) {
            url += "&pax_field=" + URLEncoder.encode(paxLabel, "UTF-8") + "&pax_value=" + URLEncoder.encode(paxValue, "UTF-8")
        }
        return ObjectMapperFactory.getMapper().convertValue(get(utils, url, retries), NodeInfo::class.java)
    }

    private suspend fun download(utils: MiscUtilsKt, code: String, paxLabel: String?, paxValue: String?, retries: Int): PrireRoEvent {
        val nodeInfo = nodeInfo(utils, code, paxLabel, paxValue, retries)
        val nodeUrl = nodeInfo.getNodeUrl() ?: throw IOException("no node for the event " + nodeInfo.eventId)
        val document = get(utils, "$nodeUrl/api/v1/eid/${nodeInfo.eventId}/event", retries) as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        return PrireRoEvent(
            eid = nodeInfo.eventId,
            pid = "",
            actCode = code,
            manifest = nodeInfo.appManifest,
            nodeUrl = nodeUrl,
            eventDescription = (document["description"] as? Map<String, Any>).orEmpty()
        )
    }

    private suspend fun get(utils: MiscUtilsKt, url: String, retries: Int): Any {
        val response = try {
            utils.api.raw(url, emptyMap())
        } catch (e: IOException) {
            if (retries > 0) return get(utils, url, retries - 1)
            throw e
        }
        if (!response.isSuccessful) throw HttpFailure(response.errorBody()?.string(), response.code())
        return response.body() ?: throw IOException("empty answer from $url")
    }

    private class HttpFailure(message: String?, val status: Int) : Exception(message)

    companion object {
        /** Keeps the user document the node gave for [event]. */
        @JvmStatic
        suspend fun saveUser(event: PrireRoEvent, user: MutableMap<String, Any>) {
            event.user = user
            ServiceLocator.miscUtils.saveEvent(event)
        }

        /** The app's settings of the bootstrap data ("app", "manifest") become the remote config. */
        @JvmStatic
        fun applySettings(settings: Map<String, Any?>) {
            ServiceLocator.featureFlags.update(null, settings)
        }

        /** The event's translations are the app's. */
        @JvmStatic
        fun prepareEvent(event: PrireRoEvent) {
            Localizer.set(event.i18n)
        }

        /** Makes [event] the one the app shows. */
        @JvmStatic
        suspend fun publishEvent(event: PrireRoEvent) {
            ServiceLocator.repository.event = event
            ServiceLocator.miscUtils.selectEvent(event)
        }

        @JvmStatic
        suspend fun registerEvent(event: PrireRoEvent) = publishEvent(event)
    }
}
