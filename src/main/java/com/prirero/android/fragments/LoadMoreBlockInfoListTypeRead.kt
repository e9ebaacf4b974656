/*
 * Keeps the full generic List of BlockInfo type so Jackson can deserialize despite erasure.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class LoadMoreBlockInfoListTypeRead : TypeReference<List<BlockInfo<*, *>>>()
