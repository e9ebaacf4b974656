/*
 * Type token that keeps List<BlockInfo<*, *>> generic at runtime so Jackson can read block lists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x11x4 : TypeReference<List<BlockInfo<*, *>>>()
