package o

import androidx.room.RoomDatabase

/**
 * Upsert of the lock state for an event.
 */
public class InsertEventLockQuery(database: RoomDatabase) : setStatusBarBackgroundColor(database) {
  public override fun RemoteActionCompatParcelizer(statement: onStopNestedScroll, entity: Any?) {
    val nnEntity = entity as EventLock
    // An id of 0 turns into NULL through nullif, so SQLite assigns a new row id instead of storing
    // 0.
    statement.write(1, nnEntity.id.toLong())
    val tmpAppEIDPID = nnEntity.appEIDPID
    if (tmpAppEIDPID == null) {
      statement.write(2)
    } else {
      statement.write(2, tmpAppEIDPID)
    }
    // SQLite has no boolean type, so the flag is stored as 1 or 0.
    val tmp: Int = if (nnEntity.areBiometricsEnabled) 1 else 0
    statement.write(3, tmp.toLong())
    statement.write(4, nnEntity.attempts.toLong())
    val tmpCode = nnEntity.code
    if (tmpCode == null) {
      statement.write(5)
    } else {
      statement.write(5, tmpCode)
    }
  }

  public override fun write(): String =
      "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
}
