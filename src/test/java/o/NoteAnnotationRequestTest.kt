/*
 * Writes a two-page PDF, opens it with PSPDFKit, adds a note built by NoteAnnotationRequest, saves
 * it, and checks that its contents and bounds survive the save. It then removes the note and
 * checks that the page is empty again.
 */
package o

import android.graphics.RectF
import android.net.Uri
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.document.PdfDocumentLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
class NoteAnnotationRequestTest {
    @Test
    fun noteIsAddedKeptOnSaveAndRemoved() {
        // android.graphics.pdf.PdfDocument has no native engine under Robolectric, so the two-page PDF is written by hand.
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "two-pages.pdf")
        // Both pages are 200 by 200 points and sit under one Pages node, and the trailer points at
        // catalog object 1.
        file.writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n" +
            "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n" +
            "trailer << /Root 1 0 R >>\n%%EOF\n")
        val document = PdfDocumentLoader.openDocument(context, Uri.fromFile(file))
        assertEquals(2, document.pageCount)

        // The note goes on page index 1, the same index that getAnnotations(1) reads below.
        val note = NoteAnnotationRequest(1, RectF(10f, 20f, 40f, 50f), "Remember", "Note")
        document.annotationProvider.addAnnotationToPage(note)
        // Adding the note marks the document modified, so saveIfModified writes it and returns
        // true, and that clears the modified flag.
        assertTrue(document.saveIfModified())
        assertFalse(document.wasModified())
        val kept = document.annotationProvider.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE)).single()
        assertEquals("Remember", kept.contents)
        // The bounding box comes back exactly as the request's RectF, unchanged.
        assertEquals(RectF(10f, 20f, 40f, 50f), kept.getBoundingBox(null))
        assertEquals(listOf(kept), document.annotationProvider.getAnnotations(1))
        assertEquals("Remember", kept.copyAnnotation().contents)

        // Removing the note marks the document modified again without saving it.
        document.annotationProvider.removeAnnotationFromPage(kept)
        assertTrue(document.annotationProvider.getAnnotations(1).isEmpty())
        assertTrue(document.wasModified())
    }
}
