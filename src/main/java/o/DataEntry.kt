package o

/**
 * One entry of a [DataPayload]'s data.
 */
interface DataEntry
