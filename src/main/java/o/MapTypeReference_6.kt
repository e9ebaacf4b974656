/*
 * Jackson type token that keeps Map<String, Any?> generics for deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference_6 : TypeReference<Map<String, Any?>>()
