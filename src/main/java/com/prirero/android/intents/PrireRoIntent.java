/*
 * Parses an incoming intent's data URI into a deep-link type, which subclasses refine with query
 * parameters. A URI is accepted when its scheme is the application's configured scheme or prirero,
 * and its authority then selects the type. Parsing failures are logged, not thrown, so a
 * constructed object can keep isPrireRoUri false and type null. Only these fields are filled: the
 * wrapped intent's action and extras are not copied into this Intent.
 */
package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import o.Logger;
import app.MainApplication;

public class PrireRoIntent extends Intent {

    public enum PrireRoIntentType {
        ACTIVATION,
        INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,
        UNKNOW
    }

    /**
     * Null when the intent or its data is null; subclasses read it right after super returns.
     */
    protected Uri uri;
    public boolean isPrireRoUri = false;
    private static final String TAG = PrireRoIntent.class.getSimpleName();
    /**
     * Stays null for URIs outside the accepted schemes, for absent data and after a parse failure.
     */
    public PrireRoIntentType type;

    public PrireRoIntent(Intent intent) {

        try {
            if (intent != null) {
                if (intent.getData() != null) {
                    uri = Uri.parse(intent.getData().toString());
                    // Accepts both the app's own scheme and the fixed "prirero" scheme.
                    if (MainApplication.getInstance().getUriScheme().equals(uri.getScheme()) || "prirero".equals(uri.getScheme())) {
                        isPrireRoUri = true;
                        // A null authority throws inside the switch; the catch below logs it and
                        // leaves type null while isPrireRoUri is already true.
                        switch (uri.getAuthority()) {
                            case "invite":
                                type = PrireRoIntentType.INVITATION;
                                break;
                            case "act":
                                type = PrireRoIntentType.ACTIVATION;
                                break;
                            case "resetAppLock":
                                type = PrireRoIntentType.RESET_APP_LOCK;
                                break;
                            case "resetLock":
                                type = PrireRoIntentType.RESET_EVENT_LOCK;
                                break;
                            case "password-reset":
                                type = PrireRoIntentType.PASSWORD_RECOVERY;
                                break;
                            default:
                                type = PrireRoIntentType.UNKNOW;
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG, "Unable to parse activation code from intent data", e);
        }

    }

}
