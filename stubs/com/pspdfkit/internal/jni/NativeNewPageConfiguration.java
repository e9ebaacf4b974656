// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

/** A page for the renderer to add: empty, tiled with a pattern or copied from another document, with one item on it. */
public final class NativeNewPageConfiguration {
    private final Size size;
    private final int rotation;
    private final Integer backgroundColor;
    private final EdgeInsets margins;
    private final NativeDataDescriptor pattern;
    private final NativeDocument sourceDocument;
    private final int sourcePageIndex;
    private NativeItemConfiguration item;

    private NativeNewPageConfiguration(Size size, int rotation, Integer backgroundColor, EdgeInsets margins,
            NativeDataDescriptor pattern, NativeDocument sourceDocument, int sourcePageIndex) {
        this.size = size;
        this.rotation = rotation;
        this.backgroundColor = backgroundColor;
        this.margins = margins;
        this.pattern = pattern;
        this.sourceDocument = sourceDocument;
        this.sourcePageIndex = sourcePageIndex;
    }

    public static NativeNewPageConfiguration createEmptyPage(Size size, int rotation, Integer backgroundColor, EdgeInsets margins) {
        return new NativeNewPageConfiguration(size, rotation, backgroundColor, margins, null, null, -1);
    }

    public static NativeNewPageConfiguration createTiledPatternPage(Size size, int rotation, Integer backgroundColor,
            EdgeInsets margins, NativeDataDescriptor pattern) {
        return new NativeNewPageConfiguration(size, rotation, backgroundColor, margins, pattern, null, -1);
    }

    public static NativeNewPageConfiguration createExternalDocumentPage(NativeDocument document, int pageIndex, int rotation,
            EdgeInsets margins) {
        return new NativeNewPageConfiguration(document.getPageSize(pageIndex), rotation, null, margins, null, document, pageIndex);
    }

    public void setItem(NativeItemConfiguration item) {
        this.item = item;
    }
}
