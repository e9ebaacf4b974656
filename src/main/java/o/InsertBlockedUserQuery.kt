package o

import androidx.room.RoomDatabase

/**
 * With INSERT OR REPLACE, blocking the same user twice leaves a single row.
 */
public class InsertBlockedUserQuery(database: RoomDatabase) : setStatusBarBackgroundColor(database) {
  public override fun RemoteActionCompatParcelizer(statement: onStopNestedScroll, entity: Any?) {
    val nnEntity = entity as BlockedUser
    val tmpAppEidPid = nnEntity.appEidPid
    // A null key value is bound as NULL instead of being skipped.
    if (tmpAppEidPid == null) {
      statement.write(1)
    } else {
      statement.write(1, tmpAppEidPid)
    }
    val tmpPid = nnEntity.pid
    if (tmpPid == null) {
      statement.write(2)
    } else {
      statement.write(2, tmpPid)
    }
  }

  public override fun write(): String =
      "INSERT OR REPLACE INTO `blocked_users` (`appEidPid`,`pid`) VALUES (?,?)"
}
