package o

/**
 * The record an integrity check makes when the two values it compares differ, just before it
 * fails on purpose.
 */
class DirectExecutor @JvmOverloads constructor(val actual: Int, val expected: Int, val flags: Int, val messages: List<String> = emptyList())
