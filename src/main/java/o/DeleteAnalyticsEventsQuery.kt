/*
 * Reusable shared statement that deletes every analytics event row whose appEIDPID equals the
 * bound argument.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteAnalyticsEventsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE From analytics_events WHERE appEIDPID = ?"
}
