package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

/**
 * A helper class which enables Kotlin's generic reification with a type reference instance
 */
class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x6 : TypeReference<Any?>() {}
