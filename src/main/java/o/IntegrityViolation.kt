package o

/**
 * The record an integrity check makes when the two values it compares differ, just before it
 * fails on purpose. [DirectExecutor] and support.MismatchHandler are the same record under the other names that
 * the code calls it by.
 */
open class IntegrityViolation(val actual: Int, val expected: Int, val flags: Int)
