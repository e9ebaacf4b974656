/*
 * Jackson type token describing Map<String, String> for generic deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringMapTypeReference internal constructor() : TypeReference<Map<String, String>>()
