/*
 * Jackson type token for reading JSON arrays of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class IconMapListTypeReference: TypeReference<List<Map<String, Any>>>()
