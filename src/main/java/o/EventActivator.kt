package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Activates an event by its activation code: asks the backend for the event's node (node info), loads the event's
 * document from that node and makes the event the selected, stored one. A failure goes to onError with the HTTP
 * status where the backend answered (its error body as the message); I/O failures are tried again [retries] times.
 * Offline, the stored event of the code is selected instead.
 */
class EventActivator(private val retries: Int) {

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

    private suspend fun download(utils: MiscUtilsKt, code: String, paxLabel: String?, paxValue: String?, retries: Int): PrireRoEvent {
        var url = baseUrl() + "activation/node?code=" + URLEncoder.encode(code, "UTF-8")
        if (paxLabel != null && paxValue != null) {
            url += "&pax_field=" + URLEncoder.encode(paxLabel, "UTF-8") + "&pax_value=" + URLEncoder.encode(paxValue, "UTF-8")
        }
        val mapper = ObjectMapperFactory.getMapper()
        val nodeInfo = mapper.convertValue(get(utils, url, retries), NodeInfo::class.java)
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
}
