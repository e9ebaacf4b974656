package support

/** Answers a failed integrity check: the values the check compared differ, so the start stops here. */
class MismatchHandler(actual: Int, expected: Int, check: Int) {
    init {
        throw IllegalStateException("integrity check $check failed: $actual != $expected")
    }
}
