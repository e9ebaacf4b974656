package support

import o.IntegrityViolation

/** [IntegrityViolation] under the name that the activation form's binding calls it by. */
class MismatchHandler(actual: Int, expected: Int, check: Int) : IntegrityViolation(actual, expected, check)
