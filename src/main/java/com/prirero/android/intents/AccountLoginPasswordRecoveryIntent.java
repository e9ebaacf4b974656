/*
 * Reads the resetPasswordToken query parameter of the link; getQueryParameter returns null when it
 * is absent, which replaces the empty default.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {

    public String resetPasswordToken = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);

        if (uri != null) {
            resetPasswordToken = uri.getQueryParameter("resetPasswordToken");
        }
    }
}
