/*
 * Describes a config block whose data is read straight from JSON and which uses a creator that
 * builds no view.
 */
package com.prirero.android.modules.feed

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockData
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.ConfigBlockData

/**
 * Config data is embedded into the block info instead of being loaded lazily.
 */
internal class ConfigBlockInfo : BlockInfo<ConfigBlockContent, List<NavigationBarAction>>() {

    /**
     * Jackson fills this from the JSON "data" field; if that field is absent, the field stays
     * null.
     */
    @JsonProperty("data")
    private var embeddedData: ConfigBlockData<ConfigBlockContent>? = null

    /**
     * Throws NullPointerException if "data" was missing from the parsed JSON.
     */
    override fun getEmbeddedBlockData(): ConfigBlockData<ConfigBlockContent> = embeddedData!!

    /**
     * Any call throws, so code that loads lazy data must use the embedded data for this block.
     */
    override fun getLazyDataType(): TypeReference<out BlockData<ConfigBlockContent, List<NavigationBarAction>>> =
        throw UnsupportedOperationException("BlockCreator.loadLazyBlockData() must use embeddedBlockData directly!")

    /**
     * Returns a new ConfigCreator on every call.
     */
    override fun getBlockCreatorInner(): BlockCreator<ConfigBlockContent, List<NavigationBarAction>, *> = ConfigCreator()
}
