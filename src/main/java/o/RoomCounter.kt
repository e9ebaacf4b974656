/*
 * Adapts a RoomDatabase.RemoteActionCompatParcelizer to DebugTelemetryBase. The read, write and
 * remote counts each come straight from one of its methods.
 */
package o

import o.DatabaseCounts as RoomDatabase

internal class RoomCounter(private val delegate: RoomDatabase.RemoteActionCompatParcelizer) : DebugTelemetryBase() {
    override fun getReadCount(): Int {
        return delegate.read()
    }

    override fun getWriteCount(): Int {
        return delegate.IconCompatParcelizer()
    }

    override fun getRemoteCount(): Int {
        return delegate.RemoteActionCompatParcelizer()
    }
}
