// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences (e.g. the annotation creator's name), kept in a SharedPreferences file of their own. */
public final class PSPDFKitPreferences {
    public final Store store;

    private PSPDFKitPreferences(Context context) {
        store = new Store(context.getSharedPreferences("PSPDFKit", Context.MODE_PRIVATE));
    }

    public static PSPDFKitPreferences create(Context context) {
        return new PSPDFKitPreferences(context);
    }

    public static final class Store {
        private final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String a(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public SharedPreferences.Editor a() {
            return preferences.edit();
        }
    }
}
