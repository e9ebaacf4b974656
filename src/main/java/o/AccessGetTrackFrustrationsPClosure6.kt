package o

import kotlinx.coroutines.CoroutineScope

/** On the main thread, shows a note that was put on its page. */
class AccessGetTrackFrustrationsPClosure6(private val presenter: PdfAnnotationPresenter,
                                          private val note: NoteAnnotationRequest) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.onAnnotationChanged(note)
    }
}
