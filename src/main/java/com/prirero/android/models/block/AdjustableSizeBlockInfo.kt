/*
 * Holds a block's multiple-action data read from the JSON "data" field and offers it only as
 * embedded data; asking for a lazy data type throws an exception.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference

@Suppress("unused")
abstract class AdjustableSizeBlockInfo<C : BlockContent> : BlockInfo<C, MultipleActionBlockData<C>.Actions>() {

    @JsonProperty("data") private var blockData: MultipleActionBlockData<C>? = null

    override fun getEmbeddedBlockData(): MultipleActionBlockData<C> {
        // Throws NullPointerException when the JSON carried no "data" field.
        return blockData!!
    }

    override fun getLazyDataType(): TypeReference<out MultipleActionBlockData<C>>? {
        throw UnsupportedOperationException("BlockCreator.loadLazyBlockData() must use embeddedBlockData directly!")
    }

    companion object {

        private const val serialVersionUID = 6466668224286735960L
    }
}
