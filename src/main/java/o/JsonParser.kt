/*
 * Turns JSON text into a generic map or a list of strings with the shared ObjectMapperFactory
 * mapper, and offers type references for string maps and lists of maps.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference

object JsonParser {

    /**
     * The anonymous TypeReference subclass keeps the generic type at runtime for Jackson;
     * malformed input throws JsonProcessingException.
     */
    @Throws(JsonProcessingException::class)
    fun parseMap(jsonString: String): Map<String, Any>
    = ObjectMapperFactory.getMapper().readValue(jsonString, object : TypeReference<Map<String, Any>>() {})

    @Throws(JsonProcessingException::class)
    fun parseList(jsonString: String): List<String>
    = ObjectMapperFactory.getMapper().readValue(jsonString, object : TypeReference<List<String>>() {})

    class StringMapReference : TypeReference<Map<String, String>>()

    class MapListReference : TypeReference<List<Map<String, Any>>>()
}
