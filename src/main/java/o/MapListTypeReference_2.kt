/*
 * Jackson type token keeping List<Map<String, Any>> at runtime through subclassing.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference_2 : TypeReference<List<Map<String, Any>>>()
