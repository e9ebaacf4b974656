/*
 * Adds two optional parts to single-action slider data: a data source from "ds" and a slider
 * config from "config". getSourceLoader turns the data source into a SourceLoader when asked.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

/**
 * Separate datatype for slider block, used by
 * {@link SliderBlockInfo#getLazyDataType()}.
 */
public class SliderBlockData extends SingleActionBlockData<SliderContent> {

    private static final long serialVersionUID = -6686240871961276775L;

    DataSource dataSource;

    /**
     * It's optional, so might be null
     */
    SliderConfig sliderConfig;

    @JsonProperty("ds")
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Builds a new SourceLoader on every call, labelled with a fixed description string; returns
     * null when no "ds" was given.
     */
    public SourceLoader getSourceLoader() {
        if (dataSource != null)
            return SourceLoader.forDataSource(dataSource, "sliderLazyBlockInfo's Ds");
        else
            return null;
    }

    public SliderConfig getSliderConfig() {
        return sliderConfig;
    }

    @JsonProperty("config")
    public void setSliderConfig(SliderConfig sliderConfig) {
        this.sliderConfig = sliderConfig;
    }
}
