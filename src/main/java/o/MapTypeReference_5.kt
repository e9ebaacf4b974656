/*
 * Jackson type token that keeps Map<String, Any?> available at runtime for generic decoding.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference_5 : TypeReference<Map<String, Any?>>()
