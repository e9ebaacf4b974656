package o

import com.pspdfkit.annotations.HighlightAnnotation
import kotlinx.coroutines.CoroutineScope

/** On the main thread, shows a highlight that was put on its page. */
class AccessGetTrackFrustrationsPClosure4(private val presenter: PdfAnnotationPresenter,
                                          private val highlight: HighlightAnnotation) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.onAnnotationChanged(highlight)
    }
}
