// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.special_mode.controller;

/**
 * The PdfFragment's text selection mode. The stand-in has no gesture that selects text (a tap in highlight mode
 * highlights a line), so it never enters this mode; the type is what the app's listeners name.
 */
public final class TextSelectionController {
    private TextSelectionController() {
    }
}
