/*
 * Extends BaseRowInfo with plain fields for a message row, including author, text, status, and
 * label colors stored as int.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class MessageRowInfo extends BaseRowInfo {

    public String author;
    public String date;
    public String text;
    public int messageType;
    public String attachment;
    public String status;
    public String body;
    public String time;
    public String label;
    public int labelBackgroundColor;
    public int labelTextColor;
}
