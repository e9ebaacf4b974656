// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.annotations;

/** Where a media annotation plays its media. */
public enum MediaWindowType {
    USE_ANNOTATION_RECTANGLE
}
