/*
 * Holds the display data for a generic list row: its text, a badge, images with a scale mode, and
 * swipe actions. Jackson can fill it from JSON.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowInfo extends RowInfo {

    private static final long serialVersionUID = -104890284496448811L;


    public String title;
    public String subtitle;
    public String badge;
    public String img;
    public String placeHolder;
    public ScaleMode imageScaleMode;
    public String backgroundImage;

    /**
     * Maps the snake_case JSON key "swipe_actions" onto this field. The other public fields bind
     * under their own names.
     */
    @JsonProperty("swipe_actions")
    public List<SwipeAction> swipeActions;

    /**
     * Lists every field but swipeActions, and appends the inherited rawData.
     */
    @Override
    public String toString() {
        return "BaseRowInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", rawData=" + rawData +
                '}';
    }
}
