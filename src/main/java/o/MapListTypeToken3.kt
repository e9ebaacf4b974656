/*
 * Captures List<Map<String, Any>> as a runtime type token for Jackson readers.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeToken3 : TypeReference<List<Map<String, Any>>>()
