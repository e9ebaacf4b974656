// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** String builder helpers. */
public final class va {
    private va() {
    }

    /** Appends a text, a character and a text. */
    public static StringBuilder a(StringBuilder builder, String text, char separator, String next) {
        return builder.append(text).append(separator).append(next);
    }
}
