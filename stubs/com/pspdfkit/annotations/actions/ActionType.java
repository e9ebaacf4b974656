// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.annotations.actions;

public enum ActionType {
    JAVASCRIPT
}
