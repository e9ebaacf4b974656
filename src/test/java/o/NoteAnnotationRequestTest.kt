package o

import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.net.Uri
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.document.PdfDocumentLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
class NoteAnnotationRequestTest {
    @Test
    fun probe() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "two.pdf")
        val pdf = PdfDocument()
        repeat(2) { pdf.finishPage(pdf.startPage(PdfDocument.PageInfo.Builder(100, 100, it + 1).create())) }
        file.outputStream().use { pdf.writeTo(it) }
        pdf.close()
        println("PROBE size=" + file.length())
        val document = PdfDocumentLoader.openDocument(context, Uri.fromFile(file))
        println("PROBE pages=" + document.pageCount)
    }
}
