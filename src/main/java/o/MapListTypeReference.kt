/*
 * Jackson type token for List<Map<String, Any?>>, the type MapConvertingFlow takes.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference: TypeReference<List<Map<String, Any?>>>()
