/*
 * Jackson type token that keeps the generic List<BlockInfo<*, *>> element type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeRefSecond : TypeReference<List<BlockInfo<*, *>>>()
