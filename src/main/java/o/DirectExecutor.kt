package o

/** [IntegrityViolation] under the name that the lock and block code call it by. */
class DirectExecutor(actual: Int, expected: Int, flags: Int) : IntegrityViolation(actual, expected, flags)
