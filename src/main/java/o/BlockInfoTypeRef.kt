/*
 * Jackson type token for reading one BlockInfo with unknown type arguments.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoTypeRef : TypeReference<BlockInfo<*, *>>()
