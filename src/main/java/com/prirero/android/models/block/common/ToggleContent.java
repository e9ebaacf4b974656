/*
 * Holds a toggle block's type, subtitle, and selected and enabled flags, which Jackson writes
 * straight into private fields from JSON keys; absent flags stay false and absent strings stay
 * null. ToggleBlockCreator accepts only "checkbox" or "switch" as the type, shows the control
 * checked only when both flags are true, and disables it when enabled is false. Equality and
 * hashing cover all four values plus the inherited state.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.Objects;

public class ToggleContent extends BlockContent {

    private static final long serialVersionUID = -5885648072901819039L;

    @JsonProperty("type")
    private String type;

    @JsonProperty("subtitle")
    private String subtitle;

    @JsonProperty("selected")
    private boolean isSelected;

    @JsonProperty("enabled")
    private boolean isEnabled;

    public String getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ToggleContent that = (ToggleContent) o;
        return Objects.equals(type, that.getType()) &&
                Objects.equals(subtitle, that.getSubtitle()) &&
                Objects.equals(isSelected, that.isSelected()) &&
                Objects.equals(isEnabled, that.isEnabled());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type, subtitle, isSelected, isEnabled);
    }

}
