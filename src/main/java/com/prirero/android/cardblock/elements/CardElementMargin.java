/*
 * JSON-mapped margin with four optional sides read from "left", "top", "right" and "bottom";
 * ActionsElementPresenterImpl fills null sides with its defaults and hands the object to the view.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardElementMargin {
    private static final String MARGIN_LEFT = "left";
    private static final String MARGIN_TOP = "top";
    private static final String MARGIN_RIGHT = "right";
    private static final String MARGIN_BOTTOM = "bottom";

    /**
     * Boxed Integer so an absent key stays null and can be told apart from an explicit 0.
     */
    @JsonProperty(MARGIN_LEFT)
    private Integer leftMargin;

    @JsonProperty(MARGIN_TOP)
    private Integer topMargin;

    @JsonProperty(MARGIN_RIGHT)
    private Integer rightMargin;

    @JsonProperty(MARGIN_BOTTOM)
    private Integer bottomMargin;

    /**
     * No-arg constructor lets Jackson instantiate this class, since the other constructor carries
     * no JSON annotations.
     */
    public CardElementMargin() {}

    /**
     * Sets all four sides, so none is left null.
     */
    public CardElementMargin(int left, int top, int right, int bottom) {
        this.leftMargin = left;
        this.topMargin = top;
        this.rightMargin = right;
        this.bottomMargin = bottom;
    }

    public Integer getLeftMargin() {
        return leftMargin;
    }

    public Integer getTopMargin() {
        return topMargin;
    }

    public Integer getRightMargin() {
        return rightMargin;
    }

    public Integer getBottomMargin() {
        return bottomMargin;
    }

    public void setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public void setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
