package o

/** Question ids upvoted (primary) and un-upvoted (secondary) since the votes were last sent. */
data class QuestionOrder(val primary: List<String> = emptyList(), val secondary: List<String> = emptyList()) {
    val isEmpty: Boolean
        get() = primary.isEmpty() && secondary.isEmpty()
}
