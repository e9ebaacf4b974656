/*
 * Separate type token for deserializing a list of BlockInfo.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class SecondBlockListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
