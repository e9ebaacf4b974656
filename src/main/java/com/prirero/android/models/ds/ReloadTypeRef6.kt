package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson reference to Any, giving untyped JSON results such as maps or lists.
 */
class ReloadTypeRef6 : TypeReference<Any>() {}
