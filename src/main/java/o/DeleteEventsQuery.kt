/*
 * Reusable shared statement that deletes every events row whose appEIDPID equals the single bound
 * argument.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteEventsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE From events WHERE appEIDPID = ?"
}
