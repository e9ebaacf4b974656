package o

import androidx.room.RoomDatabase

/**
 * Replaces any existing row that has a conflicting key, so a cached response is overwritten.
 */
public class InsertResponseQuery(database: RoomDatabase) : setStatusBarBackgroundColor(database) {
  public override fun RemoteActionCompatParcelizer(statement: onStopNestedScroll, entity: Any?) {
    val nnEntity = entity as ResponseEntity
    val tmpEndPoint = nnEntity.endPoint
    // Null columns are bound as SQL NULL; the indexes match the placeholders in write().
    if (tmpEndPoint == null) {
      statement.write(1)
    } else {
      statement.write(1, tmpEndPoint)
    }
    val tmpAppEIDPID = nnEntity.appEIDPID
    if (tmpAppEIDPID == null) {
      statement.write(2)
    } else {
      statement.write(2, tmpAppEIDPID)
    }
    // paramsHash is always bound directly, with no null branch.
    statement.write(3, nnEntity.paramsHash)
    val tmpResponseJson = nnEntity.responseJson
    if (tmpResponseJson == null) {
      statement.write(4)
    } else {
      statement.write(4, tmpResponseJson)
    }
  }

  public override fun write(): String =
      "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
}
