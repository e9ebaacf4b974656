/*
 * Turns a row's render values into a ConversationRowInfo, starting from the base class's
 * preCalculateRow. Missing text fields become empty strings, and a missing or non-boolean "last"
 * becomes false. The timestamp is read as a long and written back into the values, and the display
 * time falls back to the rendered "time" entry.
 */
package com.prirero.android.adapters.recyclerviews;

import android.text.TextUtils;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.utils.RenderValues;

import o.AbstractRowInflater;

public class ConversationRowInfoCalculator extends AbstractRowInflater<ConversationRowInfo> {

    public static final String FORMATTED_TIME = "creation_formatted_time";
    public static final String READ_STATUS = "status";
    private static final String TIMESTAMP_KEY = "timestamp";

    @Override
    protected ConversationRowInfo createInfoObject() {
        return new ConversationRowInfo();
    }

    @Override
    public ConversationRowInfo preCalculateRow(RenderValues values) {
        ConversationRowInfo info = super.preCalculateRow(values);

        Object o = values.get("_id");
        info.id = o == null ? "" : o.toString();

        o = values.get("conversation_id");
        info.conversationId = o == null ? "" : o.toString();

        renderString(values, RecyclerModelAdapter.IMG);

        o = values.get(READ_STATUS);
        info.status = o == null ? "" : o.toString();

        o = values.get("body");
        info.body = o == null ? "" : o.toString();

        o = values.get("fp_owner");
        info.fpOwner = o == null ? "" : o.toString();

        o = values.get("date_notification");
        info.dateNotification = o == null ? "" : o.toString();

        o = values.get("system_notification");
        info.systemNotification = o == null ? "" : o.toString();

        o = values.get("type");
        info.type = o == null ? "" : o.toString();

        Boolean bool = CouchTyper.asBoolean(values.get("last"));
        // CouchTyper.asBoolean can return null, which is treated as false.
        info.last = bool != null ? bool : false;

        Number numb = CouchTyper.asLongOrNull(values.get(TIMESTAMP_KEY));
        if (numb != null) {
            // The values are updated with the normalized number, so later readers of this map get
            // a long. An absent or unreadable timestamp leaves the map as it is.
            values.put(TIMESTAMP_KEY, numb);
        }

        info.timestamp = numb == null ? 0L : numb.longValue();

        o = values.get(FORMATTED_TIME);
        String time = o == null ? "" : o.toString();

        // Used when no formatted creation time is present, or when it is empty.
        if(TextUtils.isEmpty(time)) {
            time = renderString(values, "time");
        }
        // renderString may give null, so null is mapped to an empty string.
        info.time = time == null ? "" : time.toString();

        return info;
    }
}
