/*
 * Base for conversation screens that reads the conversation id and the participant map from the
 * nav doc's ds context, with an empty fallback for each.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import o.BaseNavView;

public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends BaseNavView<?, ?>> extends NavFragment<ND, V> {

    public String getConversationId() {
        // A missing id gives ""; any other value is turned into its string form.
        Object conversationId_str = this.navDoc.getDsContext().get("conversation_id");
        if (conversationId_str == null) {
            return "";
        }
        return conversationId_str.toString();
    }

    public Map<String, String> getAllParticipants() {
        // Conversion problems are handled in LOG mode; a null result becomes an immutable empty
        // map, so callers never get null.
        Map<String, String> participants = CouchTyper.asMap(this.navDoc.getDsContext().get("participants"), CouchTyper.FAIL.LOG);
        if (participants == null) {
            return Collections.emptyMap();
        }
        return participants;
    }

}
