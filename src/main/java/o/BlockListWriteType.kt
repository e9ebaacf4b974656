package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * [TypeReference] for a list of [BlockInfo]
 */
class BlockListWriteType : TypeReference<List<BlockInfo<*, *>>>()
