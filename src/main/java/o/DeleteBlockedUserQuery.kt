package o

import androidx.room.RoomDatabase

/**
 * Both bind arguments are needed, so only the one pairing of appEidPid and pid is removed.
 */
public class DeleteBlockedUserQuery(database: RoomDatabase) : findLastCompletelyVisibleItemPosition(database) {
  public override fun write(): String = "DELETE From blocked_users WHERE appEidPid = ? AND pid = ?"
}
