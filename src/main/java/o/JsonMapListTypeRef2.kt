/*
 * A separate TypeReference subclass that holds the same list-of-maps type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class JsonMapListTypeRef2 : TypeReference<List<Map<String, Any>>>()
