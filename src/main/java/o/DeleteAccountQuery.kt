/*
 * Room adapter that deletes one account row per entity by matching the id column; for each entity
 * handled, bind fills the single placeholder in createQuery.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.db.dto.DBAccount

public class DeleteAccountQuery(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<DBAccount>(database) {
  public override fun bind(statement: SupportSQLiteStatement, entity: DBAccount) {
    val nnEntity = entity as DBAccount
    val tmpId = nnEntity.id
    // A null id binds SQL NULL, and `id = NULL` never compares true, so no row is deleted.
    if (tmpId == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, tmpId)
    }
  }

  public override fun createQuery(): String = "DELETE FROM `accounts` WHERE `id` = ?"
}
