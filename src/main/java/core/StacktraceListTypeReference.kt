/*
 * Carries List<Map<String, Any>> as a full generic type for Jackson.
 */
package core

import com.fasterxml.jackson.core.type.TypeReference

class StacktraceListTypeReference : TypeReference<List<Map<String, Any>>>()
