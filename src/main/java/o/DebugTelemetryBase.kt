package o

/** Counts shown for debugging: the reads, writes and remote calls made. */
internal abstract class DebugTelemetryBase {
    abstract fun getReadCount(): Int

    abstract fun getWriteCount(): Int

    abstract fun getRemoteCount(): Int
}

/** Where a database's counts come from ([RoomCounter] reads them). */
object DatabaseCounts {
    /** The database's counters: reads, writes and remote calls. */
    interface RemoteActionCompatParcelizer {
        fun read(): Int

        fun IconCompatParcelizer(): Int

        fun RemoteActionCompatParcelizer(): Int
    }
}
