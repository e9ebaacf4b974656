/*
 * Jackson type token that decodes JSON into plain maps, lists or scalars.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class JacksonTypeRef : TypeReference<Any?>()
