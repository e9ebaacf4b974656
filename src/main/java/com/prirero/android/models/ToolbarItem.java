/*
 * Describes one toolbar entry read from JSON: its id, image, title, type string, width, navigation
 * events and segmented-control elements. ToolbarItemType is derived on each getItemType call from
 * the type string and, for buttons, from whether a title is present. List getters return a new
 * empty list when the field is null. The width string is parsed to an int, with -1 standing for
 * absent or unreadable.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolbarItem implements Serializable {

    private static final long serialVersionUID = -4816910585520922847L;

    public enum ToolbarItemType {
        Button,
        ImageButton,
        SegmentedControl,
        Space,
        Unknown;

        /**
         * Type strings compare case-insensitively. "segmented" and "segmentd" both map to
         * SegmentedControl, and flexiblespace and fixedspace both map to Space. For example, type
         * "Button" with title "Save" gives Button, and the same type with no title gives
         * ImageButton.
         */
        public static ToolbarItemType fromItem(ToolbarItem item) {
            String type = item.getType();
            if (type == null) {
                return ToolbarItemType.Unknown;
            }
            if ("button".equalsIgnoreCase(type)) {
                return item.getTitle() != null ? ToolbarItemType.Button : ToolbarItemType.ImageButton;
            } else if ("segmented".equalsIgnoreCase(type) || "segmentd".equalsIgnoreCase(type)) {
                return ToolbarItemType.SegmentedControl;
            } else if ("flexiblespace".equalsIgnoreCase(type) || "fixedspace".equalsIgnoreCase(type)) {
                return ToolbarItemType.Space;
            }
            return ToolbarItemType.Unknown;
        }
    }

    public static class SegmentedControlElement implements Serializable {

        private static final long serialVersionUID = 5852286339128427995L;
        @JsonProperty("on")
        protected List<NavEvent> mEvents;

        @JsonProperty("title")
        protected String mTitle;

        public List<NavEvent> getEvents() {
            // The empty list returned for a null field is not stored, so anything added to it is
            // lost.
            return mEvents == null ? new ArrayList<NavEvent>() : mEvents;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    @JsonProperty("_id")
    protected String mId;

    @JsonProperty("img")
    protected String mImage;

    @JsonProperty("on")
    protected List<NavEvent> mEvents;

    @JsonProperty("title")
    protected String mTitle;

    @JsonProperty("type")
    protected String mType;

    @JsonProperty("el")
    protected List<SegmentedControlElement> mElements;

    @JsonProperty("width")
    protected String mWidth;

    public List<SegmentedControlElement> getElements() {
        return mElements == null ? new ArrayList<SegmentedControlElement>() : mElements;
    }

    public String getId() {
        return mId;
    }

    public List<NavEvent> getEvents() {
        return mEvents == null ? new ArrayList<NavEvent>() : mEvents;
    }

    public String getImage() {
        return mImage;
    }

    public String getTitle() {
        return mTitle;
    }

    public ToolbarItemType getItemType() {
        return ToolbarItemType.fromItem(this);
    }

    public String getType() {
        return mType;
    }

    public int getWidth() {
        // Returns -1 when unset or not a decimal integer; for example, "120" gives 120 while
        // "120px" or "auto" gives -1.
        if (mWidth == null) {
            return -1;
        }
        try {
            Integer w = Integer.valueOf(mWidth);
            return w == null ? -1 : w;
        } catch (Exception exc) {
            return -1;
        }
    }

    @Override
    public String toString() {
        return "ToolbarItem{" +
                "mElements=" + mElements +
                ", mId='" + mId + '\'' +
                ", mImage='" + mImage + '\'' +
                ", mEvents=" + mEvents +
                ", mTitle='" + mTitle + '\'' +
                ", mType='" + mType + '\'' +
                ", mWidth='" + mWidth + '\'' +
                '}';
    }
}
