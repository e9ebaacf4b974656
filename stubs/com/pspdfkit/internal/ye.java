// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import android.content.Context;
import android.view.View;

/** Localised strings of the SDK, read from the resources. */
public final class ye {
    private ye() {
    }

    public static String a(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static String a(Context context, int stringRes, View view) {
        return context.getString(stringRes);
    }
}
