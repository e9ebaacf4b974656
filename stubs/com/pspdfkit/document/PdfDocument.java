// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.document;

import android.graphics.Bitmap;
import android.graphics.RectF;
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

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/**
 * A PDF file opened with Android's PdfRenderer; annotations are kept with the open document. The pages' text and where
 * each character sits are read with PDFBox.
 */
public class PdfDocument implements o.getTracesConfig$dd_sdk_android_release {
    private final File file;
    private final int pageCount;
    private final AnnotationProvider annotationProvider = new AnnotationProvider();
    private boolean modified;
    private final List<PageText> pageTexts = new ArrayList<>();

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

    @Override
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

    public String getPageText(int pageIndex) {
        return pageText(pageIndex).text.toString();
    }

    /**
     * The rectangles (PDF points, y up) covering the page text from textIndex on, one per line of text; the
     * characters' boxes run from the baseline to the glyph height.
     */
    public List<RectF> getPageTextRects(int pageIndex, int textIndex, int textLength) {
        PageText page = pageText(pageIndex);
        List<RectF> rects = new ArrayList<>();
        RectF line = null;
        for (int k = textIndex; k < textIndex + textLength && k < page.boxes.size(); k++) {
            RectF box = page.boxes.get(k);
            if (box == null) {
                if (page.text.charAt(k) == '\n') {
                    line = null;
                }
                continue;
            }
            if (line == null) {
                line = new RectF(box);
                rects.add(line);
            } else {
                line.set(Math.min(line.left, box.left), Math.max(line.top, box.top), Math.max(line.right, box.right),
                        Math.min(line.bottom, box.bottom));
            }
        }
        return rects;
    }

    /** The page text from textIndex on, textLength characters of it. */
    @Override
    public String getPageText(int pageIndex, int textIndex, int textLength) {
        return getPageText(pageIndex).substring(textIndex, textIndex + textLength);
    }

    /** The same rectangles as for any other use: the stand-in makes none apart for markup. */
    @Override
    public List<RectF> getPageTextRects(int pageIndex, int textIndex, int textLength, boolean markupRects) {
        return getPageTextRects(pageIndex, textIndex, textLength);
    }

    private PageText pageText(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pageCount) {
            throw new IllegalArgumentException("Page " + pageIndex + " is not in the document (" + pageCount + " pages).");
        }
        while (pageTexts.size() < pageCount) {
            pageTexts.add(null);
        }
        if (pageTexts.get(pageIndex) == null) {
            PageText page = new PageText();
            try (PDDocument pdf = Loader.loadPDF(file)) {
                page.read(pdf, pageIndex);
            } catch (IOException e) {
                // A page whose text cannot be read has none.
                page = new PageText();
            }
            pageTexts.set(pageIndex, page);
        }
        return pageTexts.get(pageIndex);
    }

    /** A page's text with the box of each character (null for the spaces and line breaks put between words and lines). */
    private static final class PageText extends PDFTextStripper {
        final StringBuilder text = new StringBuilder();
        final List<RectF> boxes = new ArrayList<>();

        void read(PDDocument pdf, int pageIndex) throws IOException {
            setStartPage(pageIndex + 1);
            setEndPage(pageIndex + 1);
            getText(pdf);
        }

        @Override
        protected void writeString(String string, List<TextPosition> positions) {
            for (TextPosition position : positions) {
                float baseline = position.getPageHeight() - position.getYDirAdj();
                RectF box = new RectF(position.getXDirAdj(), baseline + position.getHeightDir(),
                        position.getXDirAdj() + position.getWidthDirAdj(), baseline);
                for (int k = 0; k < position.getUnicode().length(); k++) {
                    text.append(position.getUnicode().charAt(k));
                    boxes.add(box);
                }
            }
        }

        @Override
        protected void writeWordSeparator() {
            text.append(' ');
            boxes.add(null);
        }

        @Override
        protected void writeLineSeparator() {
            text.append('\n');
            boxes.add(null);
        }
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
