package o

/**
 * Base of file operation outcomes.
 */
internal abstract class FileResult
