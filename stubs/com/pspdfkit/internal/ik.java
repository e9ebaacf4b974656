// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** Argument checks. */
public final class ik {
    private ik() {
    }

    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' may not be null.");
        }
    }

    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
