/*
 * Type token that keeps the generic Map<String, Any> type at runtime so Jackson can convert values
 * to it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference_2 : TypeReference<Map<String, Any>>()
