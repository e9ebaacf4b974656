/*
 * Another list-of-BlockInfo type token for Jackson, as its own subclass.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class FirstBlockListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
