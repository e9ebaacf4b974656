/*
 * Keeps the generic List<BlockInfo<*, *>> type at runtime so Jackson can read block lists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListType : TypeReference<List<BlockInfo<*, *>>>()
