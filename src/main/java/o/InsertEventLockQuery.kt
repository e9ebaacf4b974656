/*
 * Room insertion adapter that saves an event lock; bind fills the five placeholders in
 * createQuery's column order, turning the boolean into 1 or 0 and null strings into SQL NULL.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import livestream.DBEventLock

public class InsertEventLockQuery(database: RoomDatabase) : EntityInsertionAdapter<DBEventLock>(database) {
  public override fun bind(statement: SupportSQLiteStatement, entity: DBEventLock) {
    val nnEntity = entity as DBEventLock
    // An id of 0 becomes NULL through nullif in the query, so the row is inserted without an
    // explicit id; a nonzero id is written as given.
    statement.bindLong(1, nnEntity.id.toLong())
    val tmpAppEIDPID = nnEntity.appEIDPID
    if (tmpAppEIDPID == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, tmpAppEIDPID)
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    val tmp: Int = if (nnEntity.areBiometricsEnabled) 1 else 0
    statement.bindLong(3, tmp.toLong())
    statement.bindLong(4, nnEntity.attempts.toLong())
    val tmpCode = nnEntity.code
    if (tmpCode == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, tmpCode)
    }
  }

  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
}
