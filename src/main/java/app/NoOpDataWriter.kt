package app

/**
 * A single shared writer that adds nothing to DataWriter, for use where no data should be written.
 */
object NoOpDataWriter : DataWriter()
