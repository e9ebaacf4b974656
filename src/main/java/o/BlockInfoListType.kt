package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/** Typed reference to the type List<BlockInfo<*,*>>. */
class BlockInfoListType : TypeReference<List<BlockInfo<*, *>>>()
