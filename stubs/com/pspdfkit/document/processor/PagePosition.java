// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document.processor;

/** Where an item sits on a page; maps by ordinal to NativeItemRelativePosition. */
public enum PagePosition {
    CENTER, TOP_LEFT, TOP, TOP_RIGHT, LEFT, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT
}
