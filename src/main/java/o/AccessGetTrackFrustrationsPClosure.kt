package o

import com.pspdfkit.document.PdfDocument
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs when a document with annotations allowed has loaded: fetches the annotation document stored for the nav
 * doc (none before its first save, when it has no doc id) and puts its notes and highlights on the pages.
 */
class AccessGetTrackFrustrationsPClosure(private val presenter: PdfAnnotationPresenter,
                                         private val document: PdfDocument) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val doc = presenter.doc ?: return
        val documentId = doc.docId ?: return
        val event = ServiceLocator.miscUtils.event
        // The url comes from the same class, resolved at runtime, that persistChanges posts to.
        val url = try {
            (ClassResolver.resolve('\u0000', 0, 32) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid, documentId) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        withContext(ServiceLocator.miscUtils.dispatcher) {
            val response = ServiceLocator.retrofit.create(PrireRoApi::class.java).fetchAnnotationDocument(url)
            val annotationDocument = response.body() ?: throw IOException(response.errorBody()?.string())
            presenter.addNoteAnnotations(document, annotationDocument)
            presenter.addHighlightAnnotations(document, annotationDocument)
        }
    }
}
