/*
 * Jackson type token that captures Map<String, Any>?, the same type as MapTypeReference2.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference_4 : TypeReference<Map<String, Any>?>()
