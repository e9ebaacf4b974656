// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** Whether merged content goes over or under a page's own content. */
public enum NativeItemZPosition {
    FOREGROUND, BACKGROUND
}
