/*
 * Jackson type token that keeps Map<String, Any?> generics for deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ValueMapTypeReference : TypeReference<Map<String, Any?>>()
