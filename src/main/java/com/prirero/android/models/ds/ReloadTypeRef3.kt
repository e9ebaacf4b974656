package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson reference to Any, so JSON decodes into untyped maps, lists or scalars.
 */
class ReloadTypeRef3 : TypeReference<Any>() {}
