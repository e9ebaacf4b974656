// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** String builder helpers. */
public final class v {
    private v() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
