// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.utils;

import android.util.Log;

/** The SDK's log. */
public final class PdfLog {
    private PdfLog() {
    }

    /** A debug message, formatted with the arguments. */
    public static void d(String tag, String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }
}
