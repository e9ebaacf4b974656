/*
 * Gives Jackson the full generic type Map<String, Any> for conversions at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MenuItemTypeReference : TypeReference<Map<String, Any>>()
