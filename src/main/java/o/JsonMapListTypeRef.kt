/*
 * Subclassing TypeReference keeps the generic list-of-maps type available to Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class JsonMapListTypeRef : TypeReference<List<Map<String, Any>>>()
