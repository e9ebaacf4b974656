/*
 * Jackson-bound filter category holding a mode string, the field it filters, a label, and a list
 * of options, each with a label, value, colors and a selection flag. The selection flag carries no
 * @JsonProperty annotation and starts as false. The copy methods of both classes produce deep
 * copies, so selection can be toggled on a copy without changing the original options. Both
 * classes are Serializable.
 */
package com.prirero.android.fragments.agenda;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterCategory implements Serializable {

    private static final long serialVersionUID = 5962064800859471066L;

    public static enum FilterCategoryMode {
        Tags("tags"),
        List("list"),
        UNDEFINED("");

        private final String mode;

        private FilterCategoryMode(final String mode) {
            this.mode = mode;
        }

        /**
         * Matching is case-insensitive over the declared modes: null gives null, "TAGS" gives
         * Tags, and an unknown text such as "grid" gives UNDEFINED.
         */
        public static FilterCategoryMode fromString(final String mode) {
            if (mode == null) {
                return null;
            } else {
                for (FilterCategoryMode val : FilterCategoryMode.values()) {
                    if (val.getMode().equalsIgnoreCase(mode)) {
                        return val;
                    }
                }
                return UNDEFINED;
            }
        }

        public final String getMode() {
            return mode;
        }
    }

    public static class FilterOption implements Serializable {
        private static final long serialVersionUID = 9155107207237185633L;

        @JsonProperty("label")
        private String label;
        @JsonProperty("value")
        private String value;
        @JsonProperty("background_color")
        private String backgroundColor;
        @JsonProperty("font_color")
        private String fontColor;

        /**
         * Not bound by an annotation and false by default; copy carries its current value over.
         */
        private boolean selected = false;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public FilterOption copy() {
            FilterOption copy = new FilterOption();
            copy.label = this.label;
            copy.value = this.value;
            copy.backgroundColor = this.backgroundColor;
            copy.fontColor = this.fontColor;
            copy.selected = this.selected;
            return copy;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    @JsonProperty("mode")
    private String mode;

    @JsonProperty("field")
    private String field;

    @JsonProperty("label")
    private String label;

    @JsonProperty("options")
    private List<FilterOption> options;

    /**
     * The mode is parsed from the raw string on each call, so a category with no mode yields null
     * rather than UNDEFINED.
     */
    public FilterCategoryMode getMode() {
        return FilterCategoryMode.fromString(mode);
    }

    public String getField() {
        return field;
    }

    public String getLabel() {
        return label;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    /**
     * Each option is copied through FilterOption.copy, so the new list shares no option objects;
     * options must be non-null, or the loop throws a NullPointerException.
     */
    public FilterCategory copy() {
        FilterCategory copy = new FilterCategory();
        copy.mode = this.mode;
        copy.field = this.field;
        copy.label = this.label;

        List<FilterOption> optionsCopy = new ArrayList<>();
        for (FilterOption option : this.options) {
            optionsCopy.add(option.copy());
        }
        copy.options = optionsCopy;

        return copy;
    }

}
