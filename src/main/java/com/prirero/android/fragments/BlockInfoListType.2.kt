package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Holds the list element type for Jackson at runtime.
 */
class BlockInfoListType : TypeReference<List<BlockInfo<*, *>>>()
