/*
 * Describes a page to add to a PDF and turns it into a native page configuration. blank,
 * withPattern and fromDocument each start a Builder, and build passes the builder's fields to the
 * private constructor. createNativeConfiguration first picks the page kind: copied from a source
 * document, a tiled pattern, or empty. It then attaches at most one item, checking the image item
 * first, then the descriptor item, then the item spec.
 */
package o;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.processor.PdfProcessorException;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.jni.NativeDocument;
import com.pspdfkit.internal.jni.NativeImage;
import com.pspdfkit.internal.jni.NativeImageFactory;
import com.pspdfkit.internal.jni.NativeItemConfiguration;
import com.pspdfkit.internal.jni.NativeItemRelativePosition;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeNewPageConfiguration;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.v;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import java.io.IOException;

/**
 * Describes a new page to be created, either blank, filled with a pattern or copied from a source document.
 */
public final class NewPage {

    /**
     * Builder for {@link NewPage}.
     */
    public static final class Builder {

        /**
         * Set only by fromDocument; null for blank and pattern pages.
         */
        @Nullable private final DocumentSource sourceDocument;

        /**
         * Index of the page to copy; fixed at 0 and not read when there is no source document.
         */
        private final int pageIndex;

        @NonNull private final Size size;

        /**
         * Pattern.EMPTY for blank, the given pattern for withPattern, null for document pages.
         */
        @Nullable private final Pattern pattern;

        @Nullable private PageItem.ImageItem imageItem;

        @Nullable private DescriptorItem descriptorItem;

        @Nullable private ItemSpec itemSpec;

        /** The margins around the page content. */
        @NonNull private EdgeInsets margins = new EdgeInsets();

        /**
         * Used by all three native page kinds.
         */
        public int rotation = 0;

        /**
         * 0 means no color: createNativeConfiguration passes null for it, so a fully transparent 0
         * cannot be requested explicitly; document pages ignore this value.
         */
        public int backgroundColor;

        /**
         * Used by blank and withPattern; sourceDocument is null here, so pageIndex is never read
         * for these pages.
         */
        private Builder(@NonNull Size size, @NonNull Pattern pattern) {
            this.sourceDocument = null;
            this.pageIndex = 0;
            this.size = size;
            this.pattern = pattern;
        }

        private Builder(@NonNull DocumentSource sourceDocument, int pageIndex) {
            this.sourceDocument = sourceDocument;
            this.pageIndex = pageIndex;
            // The size is read from the source right away, so pageIndex is used when fromDocument
            // is called, not later.
            this.size = sourceDocument.getPageSize(pageIndex);
            this.pattern = null;
        }

        /**
         * Builds page from given parameters.
         */
        @NonNull
        public NewPage build() {
            // The builder can be built more than once; every NewPage from it gets the same
            // EdgeInsets instance.
            return new NewPage(size, margins, rotation, backgroundColor, sourceDocument, pageIndex, pattern,
                    imageItem, descriptorItem, itemSpec);
        }
    }

    // Further standard page sizes, constructed but not kept.
    static {
        new Size(2384, 3370);
    }

    /** A4 page size in points. */
    public static final Size A4 = new Size(595, 842);

    /** A5 page size in points. */
    public static final Size A5 = new Size(420, 595);

    /** Legal page size in points. */
    public static final Size LEGAL = new Size(612, 1008);

    /** Letter page size in points. */
    public static final Size LETTER = new Size(612, 792);

    static {
        new Size(709, 1001);
        new Size(499, 709);
    }

    /**
     * Open new page without additional options.
     *
     * @param pageSize Size of the new page, in PDF points
     */
    @NonNull
    public static Builder blank(@NonNull Size pageSize) {
        ik.a(pageSize, "pageSize");
        return new Builder(pageSize, Pattern.EMPTY);
    }

    /**
     * Open new page containing specified pattern.
     *
     * @param pageSize Size of the new page, in PDF points
     * @param pattern Pattern used to fill the new page
     */
    @NonNull
    public static Builder withPattern(@NonNull Size pageSize, @NonNull Pattern pattern) {
        ik.a(pageSize, "pageSize");
        ik.a(pattern, "pattern");
        return new Builder(pageSize, pattern);
    }

    /**
     * The page size comes from the source page, and the page is built from that document instead
     * of a pattern.
     */
    public static Builder fromDocument(@NonNull DocumentSource sourceDocument, int pageIndex) {
        ik.a(sourceDocument, "sourceDocument");
        return new Builder(sourceDocument, pageIndex);
    }

    @Nullable private final Pattern pattern;

    @NonNull private Size size;

    @NonNull private EdgeInsets margins;

    private int rotation;

    private int backgroundColor;

    /**
     * The constructor casts the DocumentSource to ld, so any source passed in must also be an ld;
     * its i() supplies the NativeDocument.
     */
    @Nullable private ld sourceDocument;

    private final int pageIndex;

    @Nullable private final PageItem.ImageItem imageItem;

    @Nullable private final DescriptorItem descriptorItem;

    @Nullable private final ItemSpec itemSpec;

    private NewPage(@NonNull Size size, @NonNull EdgeInsets margins,
                    int rotation, int backgroundColor,
                    @Nullable DocumentSource sourceDocument, int pageIndex,
                    @Nullable Pattern pattern,
                    @Nullable PageItem.ImageItem imageItem, @Nullable DescriptorItem descriptorItem,
                    @Nullable ItemSpec itemSpec) {
        this.size = size;
        this.margins = margins;
        this.rotation = rotation;
        this.backgroundColor = backgroundColor;
        this.sourceDocument = (ld) sourceDocument;
        this.pageIndex = pageIndex;
        this.pattern = pattern;
        this.descriptorItem = descriptorItem;
        this.imageItem = imageItem;
        this.itemSpec = itemSpec;
    }

    /**
     * Image loading failures come out of this method as PdfProcessorException.
     */
    public final NativeNewPageConfiguration createNativeConfiguration() {

        @NonNull
        NativeNewPageConfiguration config;
        // A source document wins over pattern, size and background color; only pageIndex, rotation
        // and margins go with it.
        if (sourceDocument != null)
        {
            NativeDocument nativeDocument = sourceDocument.i();
            config = NativeNewPageConfiguration.createExternalDocumentPage(nativeDocument, pageIndex, rotation, margins);
        }
        else if (pattern != null && pattern.data != null) {
            // Pattern pages need non-null pattern data; a pattern without data falls through to an
            // empty page. Color 0 becomes null, while 0xFFFFFFFF is passed as is.
            Integer thumbnailBarBackgroundColor = (backgroundColor != 0) ? backgroundColor : null;
            NativeDataDescriptor descriptor = b6.createNativeDataDescriptor(pattern.data);
            config = NativeNewPageConfiguration.createTiledPatternPage(size, rotation, thumbnailBarBackgroundColor, margins, descriptor);
        }
        else {
            // Same zero-to-null mapping as for pattern pages, with the test written the other way
            // round.
            Integer thumbnailBarBackgroundColor = (backgroundColor == 0) ? null : backgroundColor;
            config = NativeNewPageConfiguration.createEmptyPage(size, rotation, thumbnailBarBackgroundColor, margins);
        }

        // Only the first of image, descriptor and itemSpec that is set is attached; the later ones
        // are ignored.
        if (imageItem != null) {
            try {
                final Matrix imageTransformationMatrix = new Matrix();

                final Pair<NativeImage, Size> nativeImageAndSize;
                // A bitmap takes precedence over a URI when both are set.
                if (imageItem.image != null) {
                    nativeImageAndSize = NativeImageFactory.fromBitmap(imageItem.image, 0);
                } else if (imageItem.uri != null) {
                    nativeImageAndSize = NativeImageFactory.fromUri(imageItem.context, imageItem.uri);
                } else {
                    nativeImageAndSize = null;
                }
                // With neither a bitmap nor a URI, or a null result, this IOException is rethrown
                // as PdfProcessorException below.
                if (nativeImageAndSize == null) {
                    throw new IOException("Couldn't open passed image.");
                }

                // Stays null when a crop rect places the image through the matrix instead.
                NativeItemRelativePosition imageRelativePosition = null;
                // With a crop rect the matrix maps the image's full bounds onto the crop rect
                // using FILL, and relativePosition is not read.
                if (imageItem.cropRect != null) {
                    final Size imageSize = nativeImageAndSize.second;
                    final RectF imageRect = new RectF(0, 0, imageSize.width, imageSize.height);
                    final RectF cr = imageItem.cropRect;
                    final RectF transformedCrop = new RectF(cr.left, cr.bottom, cr.right, cr.top);
                    imageTransformationMatrix.setRectToRect(imageRect, transformedCrop, Matrix.ScaleToFit.FILL);
                } else {
                    // Enums are mapped by ordinal, so the public enum and the native one must list
                    // their constants in the same order.
                    int index = imageItem.relativePosition.ordinal();
                    imageRelativePosition = NativeItemRelativePosition.values()[index];
                }

                // zPosition is always read, so it must be set on every image item.
                int znx = imageItem.zPosition.ordinal();
                NativeItemZPosition imageZPosition = NativeItemZPosition.values()[znx];

                // When no crop rect was given, the matrix passed here is still the identity.
                config.setItem(new NativeItemConfiguration(nativeImageAndSize.first, null, null,
                        imageRelativePosition, imageZPosition, imageTransformationMatrix));
            } catch (IOException e) {
                throw new PdfProcessorException(e.getMessage());
            }
        } else if (descriptorItem != null) {
            // The descriptor item supplies data and a page index instead of an image, and
            // relativePosition is optional here, unlike for images.
            NativeDataDescriptor dataDescriptor = descriptorItem.createDescriptor();

            NativeItemRelativePosition descriptorRelativePosition = null;
            if (descriptorItem.relativePosition != null) {
                Enum<?> iRp = descriptorItem.relativePosition;
                descriptorRelativePosition = NativeItemRelativePosition.values()[iRp.ordinal()];
            }

            // zPosition is mapped by ordinal as for images and must not be null.
            int ordinal = descriptorItem.zPosition.ordinal();
            config.setItem(new NativeItemConfiguration(null, dataDescriptor,
                    descriptorItem.pageIndex, descriptorRelativePosition,
                    NativeItemZPosition.values()[ordinal], descriptorItem.matrix));
        } else if (itemSpec != null) {
            config.setItem(itemSpec.toItemConfiguration());
        }
        return config;
    }

    @NonNull
    @Override
    public final String toString() {
        // Only size, margins, rotation and background color are printed; the source document,
        // pattern and items are left out.
        final StringBuilder sb = v.a("NewPage{pageSize=");
        sb.append(size);
        sb.append(", margins=").append(margins);
        sb.append(", rotation=").append(rotation);
        sb.append(", thumbnailBarBackgroundColor=").append(backgroundColor);
        sb.append('}');
        return sb.toString();
    }
}
