/*
 * Block info for default blocks. It supplies empty embedded block data, a type reference that
 * reads lazy data as single-action block data, and a DefaultCreator.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class DefaultBlockInfo : BlockInfo<DefaultBlockContent, List<Action>>() {
    /**
     * Each call creates a new anonymous instance whose action list is empty.
     */
    override fun getEmbeddedBlockData(): BlockData<DefaultBlockContent, List<Action>> =
        object : BlockData<DefaultBlockContent, List<Action>>() {
            override fun getActions(): List<Action> = emptyList()
        }


    /**
     * Type reference used to deserialize this block's lazy data.
     */
    override fun getLazyDataType(): TypeReference<SingleActionBlockData<DefaultBlockContent>> =
        object : TypeReference<SingleActionBlockData<DefaultBlockContent>>() {

        }

    override fun getBlockCreatorInner(): BlockCreator<DefaultBlockContent, List<Action>, *> =
        DefaultCreator()
}
