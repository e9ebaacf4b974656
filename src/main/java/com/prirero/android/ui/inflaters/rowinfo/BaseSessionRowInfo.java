package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Fields shared by the session row infos.
 */
public class BaseSessionRowInfo extends BaseRowInfo {

    public String start;
    public String tag;
    public String tagColor;
    public String registered;
}
