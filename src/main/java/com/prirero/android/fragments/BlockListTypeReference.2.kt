package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Subclassed so Jackson keeps the generic List of BlockInfo type at runtime.
 */
class BlockListTypeReference() : TypeReference<List<BlockInfo<*, *>>>()
