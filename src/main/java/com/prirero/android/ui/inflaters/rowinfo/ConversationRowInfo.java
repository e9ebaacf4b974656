/*
 * A Serializable bag of public fields for one conversation row, with text fields, flags and two
 * long values. It has no logic, and it inherits rawData and toString from RowInfo. It shares no
 * fields with BaseRowInfo's hierarchy.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class ConversationRowInfo extends RowInfo {

    private static final long serialVersionUID = -5615889567293919111L;

    public String conversationId;
    public String type;
    public String name;
    public String avatar;
    public String lastMessage;
    public String date;
    public String subtitle;
    public String badge;
    public long timestamp;
    public boolean unread;
    public boolean muted;
    public String time;
    public String id;
    public String status;
    public String body;
    public String fpOwner;
    public String dateNotification;
    public String systemNotification;
    public boolean last;
    public boolean isSending;
    public String authorPid;
    public long sentAt;
}
