package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.db.dto.DBAccount

/**
 * Removes an account by its id.
 */
public class DeleteAccountQuery(database: RoomDatabase) : setGuidelinePercent(database) {
  public override fun AudioAttributesCompatParcelizer(statement: onStopNestedScroll, entity: Any?) {
    val nnEntity = entity as DBAccount
    val tmpId = nnEntity.id
    // When the id is null, "= NULL" matches nothing and no row is deleted.
    if (tmpId == null) {
      statement.write(1)
    } else {
      statement.write(1, tmpId)
    }
  }

  public override fun write(): String = "DELETE FROM `accounts` WHERE `id` = ?"
}
