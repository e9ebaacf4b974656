// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** The renderer's blend modes, in the order of BlendMode. */
public enum NativeBlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN, COLORDODGE, COLORBURN, HARDLIGHT, SOFTLIGHT, DIFFERENCE,
    EXCLUSION, HUE, SATURATION, COLOR, LUMINOSITY
}
