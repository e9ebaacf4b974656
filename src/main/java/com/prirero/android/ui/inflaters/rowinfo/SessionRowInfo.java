/*
 * Adds the tag title and border colours and a track indicator colour.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SessionRowInfo extends BaseSessionRowInfo {

    public String tagTitleColor;
    public String tagBorderColor;
    public String trackIndicatorColor;
}
