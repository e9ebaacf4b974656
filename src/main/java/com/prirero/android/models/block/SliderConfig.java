/*
 * Slider settings whose auto-sliding interval arrives in seconds and is handed out in
 * milliseconds.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SliderConfig extends Config {

    private static final long MILLIS_IN_SECOND = 1000L;
    private static final float DEFAULT_SLIDING_INTERVAL_SECONDS = 8.0F;
    private static final long serialVersionUID = -5044042500723759960L;

    // default value
    Float autoSlidingSeconds = DEFAULT_SLIDING_INTERVAL_SECONDS;

    /**
     * Truncates seconds times 1000 to an int: the default 8 gives 8000 and 2.5 gives 2500; returns
     * null if the interval was set to null.
     */
    public Integer getAutoSlidingMillis() {
        return autoSlidingSeconds == null ? null : (int)(autoSlidingSeconds * MILLIS_IN_SECOND);
    }

    @JsonProperty("autosliding_interval")
    public void setAutoSlidingSeconds(Float autoSlidingSeconds) {
        this.autoSlidingSeconds = autoSlidingSeconds;
    }
}
