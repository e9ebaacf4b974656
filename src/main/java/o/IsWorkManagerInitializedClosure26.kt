/*
 * Runs Room's prepared event query on the DAO's database and turns the first row into a
 * PrireRoEvent, or returns null when no row came back. Columns are found by name. Text, flag and
 * map columns are read through small lambdas, and the cursor and statement are freed in finally
 * whatever happens.
 */
package o

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * Reads the one event row of PrireRoDaoImpl.getEvent (SELECT *, so columns are looked up by name),
 * then releases the statement.
 */
class IsWorkManagerInitializedClosure26(private val dao: PrireRoDaoImpl, private val statement: RoomSQLiteQuery) : Callable<PrireRoEvent?> {
    override fun call(): PrireRoEvent? {
        val cursor: Cursor = dao.__db.query(statement, null)
        try {
            if (!cursor.moveToFirst()) {
                return null
            }
            // A SQL NULL reads as null, so each !! below throws a NullPointerException when that
            // required column holds NULL.
            val text = { name: String -> getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getString(it) } }
            // Booleans are stored as integers: 0 is false and any other value is true.
            val flag = { name: String -> cursor.getInt(getColumnIndexOrThrow(cursor, name)) != 0 }
            val map = { name: String -> Converters.stringToMap(text(name)) }
            return PrireRoEvent(
                text("eid")!!, text("pid")!!, text("appEIDPID")!!, text("actCode")!!, text("authKey")!!, text("imgUrl")!!,
                flag("isActivating"), flag("isInvitation"), flag("isTestEvent"), Converters.stringToList(text("languages")),
                text("mixPanelPID")!!, text("activationUUID")!!, text("privateKey")!!, map("manifest"), text("nodeUrl")!!,
                text("parentEvent")!!, text("categoryId")!!, map("eventDescription"), map("eventSettings"), map("eventConfig"),
                map("eventActions"), map("i18n"), text("analyticsEndpoint")!!, map("theme"), map("allNavs"), map("menuItems"),
                map("bottomBarItems"), text("offlineBannerUrl")!!, map("offlineAgenda"),
                cursor.getLong(getColumnIndexOrThrow(cursor, "lastOfflineRefreshMillis")), map("dynamicExtensions"), map("config"),
                map("user"), text("timeZoneName")!!, text("stage")!!, flag("activeEvent"), flag("isActivationStoryboardChecked"),
                map("streamID3Enabled"), text("anonymizedPid")!!
            )
        } finally {
            // This also runs on the null return and on any exception, so the cursor is closed and
            // the query is released back to Room each time.
            cursor.close()
            statement.release()
        }
    }
}
