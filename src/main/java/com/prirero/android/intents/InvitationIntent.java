/*
 * Pulls the invitationToken and email query parameters from the link; each keeps its empty default
 * when its parameter is absent, so neither ends up null.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class InvitationIntent extends PrireRoIntent {
    public String invitationToken = "";
    public String email = "";

    public InvitationIntent(Intent intent) {
        super(intent);

        if (uri.getQueryParameter("invitationToken") != null) {
            invitationToken = uri.getQueryParameter("invitationToken");
        }

        if (uri.getQueryParameter("email") != null) {
            email = uri.getQueryParameter("email");
        }
    }
}
