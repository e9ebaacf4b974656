package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Deletes by appEIDPID only, so every row with that value goes, not just the passed entity.
 */
public class DeleteEventQuery(database: RoomDatabase) : setGuidelinePercent(database) {
  public override fun AudioAttributesCompatParcelizer(statement: onStopNestedScroll, entity: Any?) {
    val nnEntity = entity as PrireRoEvent
    val tmpAppEIDPID = nnEntity.appEIDPID
    // A null key binds NULL, and "= NULL" matches no rows.
    if (tmpAppEIDPID == null) {
      statement.write(1)
    } else {
      statement.write(1, tmpAppEIDPID)
    }
  }

  public override fun write(): String = "DELETE FROM `events` WHERE `appEIDPID` = ?"
}
