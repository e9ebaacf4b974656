/*
 * Supplies the same List of BlockInfo type token, held separately for the write side.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class LoadMoreBlockInfoListTypeWrite : TypeReference<List<BlockInfo<*, *>>>()
