package o

/**
 * The update request a [Processor] computes a value with.
 */
interface UpdateRequest
