/*
 * Jackson type token that keeps the generic type Map<String, Any>? available at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference2 : TypeReference<Map<String, Any>?>()
