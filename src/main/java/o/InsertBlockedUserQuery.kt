/*
 * Room insertion adapter that writes a blocked-user pair; bind maps appEidPid to placeholder 1 and
 * pid to placeholder 2, and binds SQL NULL for either value when it is null.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class InsertBlockedUserQuery(database: RoomDatabase) : EntityInsertionAdapter<BlockedUserEntity>(database) {
  public override fun bind(statement: SupportSQLiteStatement, entity: BlockedUserEntity) {
    val nnEntity = entity as BlockedUserEntity
    val tmpAppEidPid = nnEntity.appEidPid
    if (tmpAppEidPid == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, tmpAppEidPid)
    }
    val tmpPid = nnEntity.pid
    if (tmpPid == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, tmpPid)
    }
  }

  /**
   * With OR REPLACE, an insert that conflicts on a unique key replaces the old row instead of
   * failing.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `blocked_users` (`appEidPid`,`pid`) VALUES (?,?)"
}
