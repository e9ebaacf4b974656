/*
 * Jackson type token that keeps the generic Map<String, *> type for deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class MapTypeReference_7 : TypeReference<Map<String, *>>()
