/*
 * Captures Any for Jackson, so parsing yields untyped maps, lists or scalars.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x1: TypeReference<Any>()
