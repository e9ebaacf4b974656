/*
 * Captures the type Map<String, String> so Jackson can deserialize into it with its key and value
 * types intact.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, String>>()
