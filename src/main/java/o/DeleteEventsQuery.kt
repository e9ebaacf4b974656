package o

import androidx.room.RoomDatabase

/**
 * Deletes every event row for the given appEIDPID.
 */
public class DeleteEventsQuery(database: RoomDatabase) : findLastCompletelyVisibleItemPosition(database) {
  public override fun write(): String = "DELETE From events WHERE appEIDPID = ?"
}
