/*
 * Subclassing TypeReference keeps List<BlockInfo<*, *>> in the superclass signature, so Jackson
 * can read the full generic type at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x3 : TypeReference<List<BlockInfo<*, *>>>()
