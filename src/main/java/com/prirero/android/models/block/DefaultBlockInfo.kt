package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class DefaultBlockInfo : BlockInfo<DefaultBlockContent, List<Action>>() {
    /**
     * Each read builds a new anonymous data object with no actions.
     */
    override val embeddedBlockData: BlockData<DefaultBlockContent, List<Action>>
        get() = object : BlockData<DefaultBlockContent, List<Action>>() {
            override val actions: List<Action>
                get() = emptyList()
        }


    /**
     * Type reference used to deserialize this block's lazy data.
     */
    override val lazyDataType: TypeReference<SingleActionBlockData<DefaultBlockContent>>
        get() = object : TypeReference<SingleActionBlockData<DefaultBlockContent>>() {

        }

    /**
     * Each read returns a new DefaultCreator, so no creator state is shared between blocks.
     */
    override val blockCreatorInner: BlockCreator<DefaultBlockContent, List<Action>, *>?
        get() = DefaultCreator()
}
