/*
 * Room adapter that deletes one event row by its appEIDPID key; for each event handled, bind
 * supplies that key to the one placeholder in createQuery.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.data.model.PrireRoEvent

public class DeleteEventQuery(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<PrireRoEvent>(database) {
  public override fun bind(statement: SupportSQLiteStatement, entity: PrireRoEvent) {
    val nnEntity = entity as PrireRoEvent
    val tmpAppEIDPID = nnEntity.appEIDPID
    // A null key binds SQL NULL, which matches no row because `= NULL` never compares true.
    if (tmpAppEIDPID == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, tmpAppEIDPID)
    }
  }

  public override fun createQuery(): String = "DELETE FROM `events` WHERE `appEIDPID` = ?"
}
