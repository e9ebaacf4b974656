/*
 * Jackson type reference that keeps the full Map<String, Any?> type for conversions.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference_3: TypeReference<Map<String, Any?>>()
