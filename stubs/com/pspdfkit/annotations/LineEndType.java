// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.annotations;

/** How a line annotation's end is drawn (the PDF line ending styles). */
public enum LineEndType {
    NONE, SQUARE, CIRCLE, DIAMOND, OPEN_ARROW, CLOSED_ARROW, BUTT, REVERSE_OPEN_ARROW, REVERSE_CLOSED_ARROW, SLASH
}
