package o

/** What a live stream's third-party submission came to: on success, the url it goes on to and whether that was handled. */
sealed class SubmissionState {
    class Success(val url: String?, val handled: Boolean) : SubmissionState()
}
