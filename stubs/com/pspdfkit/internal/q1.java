// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** The document-side record of an annotation: its properties. */
public class q1 {
    private final AnnotationProperties properties;
    private a0 annotationResource;

    public q1(AnnotationProperties properties) {
        this.properties = new AnnotationProperties(properties);
    }

    public AnnotationProperties getProperties() {
        return properties;
    }

    /** The content that the annotation shows. */
    public void setAnnotationResource(a0 annotationResource) {
        this.annotationResource = annotationResource;
    }

    /** A copy is not yet on a page of a document. */
    public void prepareForCopy() {
        properties.a(1, (Object) null);
    }
}
