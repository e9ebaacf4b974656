/*
 * Reusable shared statement that removes blocked-user rows matching both bound values: argument 1
 * is appEidPid and argument 2 is pid.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteBlockedUserQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE From blocked_users WHERE appEidPid = ? AND pid = ?"
}
