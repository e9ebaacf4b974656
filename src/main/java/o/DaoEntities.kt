package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

/** A row of `responses`: a cached server response per end point, parameters hash and event. */
data class ResponseEntity(val endPoint: String?, val appEIDPID: String?, val paramsHash: Int, val responseJson: String?)

/** A row of `analytics_events`: the queued analytics events of one event. */
data class AnalyticsEventsEntity(val appEidPid: String?, val events: List<Map<String, Any>>)

/** A row of `blocked_users`: a user (pid) blocked in one event. */
data class BlockedUserEntity(val appEidPid: String?, val pid: String?)

/** A row of `content_uuids`: the content uuids of one event. */
data class ContentUuidsEntity(val appEidPid: String?, val uuids: Map<String, String>)

/** The mapper that turns the JSON text columns to values and back. */
object JsonUtils {
    private val mapper = ObjectMapper()

    @JvmStatic
    fun objectMapper(): ObjectMapper = mapper
}

/** Reads the JSON text columns; a NULL column gives an empty value. */
class Converters {
    companion object {
        @JvmStatic
        fun stringToMap(value: String?): MutableMap<String, Any> =
            if (value == null) mutableMapOf() else JsonUtils.objectMapper().readValue(value, object : TypeReference<MutableMap<String, Any>>() {}) ?: mutableMapOf()

        @JvmStatic
        fun stringToList(value: String?): List<String> =
            if (value == null) listOf() else JsonUtils.objectMapper().readValue(value, object : TypeReference<List<String>>() {}) ?: listOf()
    }
}
