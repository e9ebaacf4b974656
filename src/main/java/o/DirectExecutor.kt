package o

/** [IntegrityViolation] under the name that the lock and block code call it by; the block code adds its messages. */
class DirectExecutor @JvmOverloads constructor(actual: Int, expected: Int, flags: Int, val messages: List<String> = emptyList()) :
    IntegrityViolation(actual, expected, flags)
