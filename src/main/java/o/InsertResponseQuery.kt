/*
 * Room insertion adapter that caches a response body keyed by endpoint, appEIDPID and a params
 * hash; bind fills the four placeholders in createQuery's column order and binds null strings as
 * SQL NULL.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class InsertResponseQuery(database: RoomDatabase) : EntityInsertionAdapter<ResponseEntity>(database) {
  public override fun bind(statement: SupportSQLiteStatement, entity: ResponseEntity) {
    val nnEntity = entity as ResponseEntity
    val tmpEndPoint = nnEntity.endPoint
    if (tmpEndPoint == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, tmpEndPoint)
    }
    val tmpAppEIDPID = nnEntity.appEIDPID
    if (tmpAppEIDPID == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, tmpAppEIDPID)
    }
    // paramsHash is widened with toLong because bindLong is the statement's only integer binder.
    statement.bindLong(3, nnEntity.paramsHash.toLong())
    val tmpResponseJson = nnEntity.responseJson
    if (tmpResponseJson == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, tmpResponseJson)
    }
  }

  /**
   * With OR REPLACE, saving a response that conflicts on a unique key replaces the cached row, so
   * the newest response JSON wins.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
}
