// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document.processor;

/** Whether an item goes over or under a page's content; maps by ordinal to NativeItemZPosition. */
public enum PageZOrder {
    FOREGROUND, BACKGROUND
}
