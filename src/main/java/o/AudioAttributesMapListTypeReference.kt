/*
 * Jackson type token for decoding JSON into lists of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class AudioAttributesMapListTypeReference: TypeReference<List<Map<String, Any>>>()
