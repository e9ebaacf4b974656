// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A PDF file opened with Android's PdfRenderer; annotations are kept with the open document. */
public class PdfDocument {
    private final File file;
    private final int pageCount;
    private final AnnotationProvider annotationProvider = new AnnotationProvider();
    private boolean modified;

    PdfDocument(File file) throws IOException {
        this.file = file;
        byte[] bytes = Files.readAllBytes(file.toPath());
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException(file + " is not a PDF document.");
        }
        int rendererPages = 0;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            rendererPages = renderer.getPageCount();
        } catch (SecurityException e) {
            throw new IOException("Could not open " + file, e);
        } catch (RuntimeException | LinkageError e) {
            // Robolectric's android-all cannot run PdfRenderer (no PDF engine, no raw file descriptors): the page
            // objects are counted instead.
            Matcher pages = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            while (pages.find()) {
                rendererPages++;
            }
        }
        pageCount = rendererPages;
    }

    public int getPageCount() {
        return pageCount;
    }

    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    public boolean wasModified() {
        return modified;
    }

    public boolean saveIfModified() {
        boolean saved = modified;
        modified = false;
        return saved;
    }

    /** The renderer extracts no text. */
    public String getPageText(int pageIndex) {
        return "";
    }

    /** Renders the page at the bitmap's size. */
    public void renderPage(int pageIndex, Bitmap bitmap) throws IOException {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor);
             PdfRenderer.Page page = renderer.openPage(pageIndex)) {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
    }

    public final class AnnotationProvider {
        private final List<Annotation> annotations = new ArrayList<>();

        public void addAnnotationToPage(Annotation annotation) {
            int page = annotation.getPageIndex();
            if (page < 0 || page >= pageCount) {
                throw new IllegalArgumentException("Page " + page + " is not in the document (" + pageCount + " pages).");
            }
            annotations.add(annotation);
            modified = true;
        }

        public void removeAnnotationFromPage(Annotation annotation) {
            if (annotations.remove(annotation)) {
                modified = true;
            }
        }

        /** An annotation of the document was changed in place: the document has changes to save. */
        public void notifyAnnotationChanged(Annotation annotation) {
            if (annotations.contains(annotation)) {
                modified = true;
            }
        }

        public List<Annotation> getAnnotations(int pageIndex) {
            List<Annotation> result = new ArrayList<>();
            for (Annotation annotation : annotations) {
                if (annotation.getPageIndex() == pageIndex) {
                    result.add(annotation);
                }
            }
            return result;
        }

        public List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
            List<Annotation> result = new ArrayList<>();
            for (Annotation annotation : annotations) {
                if (types.contains(annotation.getAnnotationType())) {
                    result.add(annotation);
                }
            }
            return result;
        }
    }
}
