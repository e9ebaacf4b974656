/*
 * Adds an end time, a full-line title, a tag font colour and an end-date-hidden flag.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo {

    public String end;
    public String fullLineTitle;
    public String tagFontColor;
    public Boolean endDateHidden;
}
