/*
 * Jackson type token for Any?, so conversion targets an untyped value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ObjectTypeReference : TypeReference<Any?>()
