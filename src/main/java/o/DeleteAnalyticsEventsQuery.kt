package o

import androidx.room.RoomDatabase

/**
 * Clears all queued analytics events for one appEIDPID.
 */
public class DeleteAnalyticsEventsQuery(database: RoomDatabase) : findLastCompletelyVisibleItemPosition(database) {
  public override fun write(): String = "DELETE From analytics_events WHERE appEIDPID = ?"
}
