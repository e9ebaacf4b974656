// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.annotations;

/** How content is blended over what lies below it. */
public enum BlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN, COLOR_DODGE, COLOR_BURN, HARD_LIGHT, SOFT_LIGHT, DIFFERENCE,
    EXCLUSION, HUE, SATURATION, COLOR, LUMINOSITY
}
