/*
 * Jackson maps a JSON object with the keys header, nav, border_color, expand_nav and dismissable
 * into these fields through their annotations. The class has no setters, so only deserialization
 * or reflection fills it, and callers read it through getters.
 */
package com.prirero.android.modules.qrscanner;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ScanResult implements Serializable {
    private static final long serialVersionUID = -8796397756323513620L;
    /**
     * Being transient, the header is left out of Java serialization, so a copy made that way comes
     * back with a null header.
     */
    @JsonProperty("header")
    private transient CardBlockInfo headerCardBlock;
    @JsonProperty("nav")
    private HashMap<String, Object> nav;
    @JsonProperty("border_color")
    private String borderColor;
    /**
     * Starts as true and stays true when the JSON omits expand_nav; dismissable below works the
     * same way.
     */
    @JsonProperty("expand_nav")
    private boolean expandNav = true;
    @JsonProperty("dismissable")
    private boolean dismissable = true;

    public CardBlockInfo getHeaderCardBlock() {
        return headerCardBlock;
    }

    /**
     * Returns the stored map itself, or null when the JSON had no nav key.
     */
    public HashMap<String, Object> getNav() {
        return nav;
    }

    public boolean isExpandNav() {
        return expandNav;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    @Override public String toString() {
        return "ScanResult{" +
                "headerCardBlock=" + headerCardBlock +
                ", nav=" + nav +
                ", borderColor='" + borderColor + '\'' +
                ", expandNav=" + expandNav +
                ", dismissable=" + dismissable +
                '}';
    }

    public String getBorderColor() {
        return borderColor;
    }
}
