// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** An annotation's resource: content of the given type that it shows. */
public final class a0 {
    private final Object annotation;
    private final String contentType;

    public a0(Object annotation, String contentType) {
        this.annotation = annotation;
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
