// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.forms;

/** The kind of a form field or element. */
public enum FormType {
    CHECKBOX
}
