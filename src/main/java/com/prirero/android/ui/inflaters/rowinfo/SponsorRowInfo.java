package com.prirero.android.ui.inflaters.rowinfo;

/**
 * The sponsor label's text, spoken prefix and colours.
 */
public class SponsorRowInfo extends BaseRowInfo {

    public String text;
    public String prefix;
    public int backgroundColor;
    public int textColor;
}
