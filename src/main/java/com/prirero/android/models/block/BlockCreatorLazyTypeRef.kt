package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

/** The type a lazy block's stored data is read into; the subclass keeps the type for Jackson. */
internal class BlockCreatorLazyTypeRef : TypeReference<BlockData<BlockContent, *>?>()
