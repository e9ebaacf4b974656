/*
 * Stores and reads accounts, events, cached responses keyed by endpoint and parameter hash,
 * analytics event lists, blocked pids and content uuid maps in a Room database, turning Kotlin
 * objects into SQL rows and back. The constructor builds each insertion adapter, deletion adapter
 * and shared delete statement once, and the suspend write methods reuse them inside a transaction.
 * Reads come in two kinds. Suspend one-shot queries release their RoomSQLiteQuery in a finally
 * block. Flow and LiveData queries keep the bound statement for every re-run after a table change
 * and release it only in finalize. Nested values are written as JSON through
 * JsonUtils.objectMapper() and read back through Converters or Jackson readValue, so both sides
 * must agree on the JSON shape.
 */
package o

import android.database.Cursor
import android.os.Build
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room-style data access for accounts, events, cached responses, analytics events, blocked users
 * and content uuids. Each write method builds its work as a Callable and passes it to
 * CoroutinesRoom.execute together with __db. Every write follows the same shape: bind, call
 * __db.beginTransaction(), run, then a finally block that always ends the transaction.
 */
class PrireRoDaoImpl(database: RoomDatabase) : UploadWorkerDao {
    /**
     * Single database handle shared by every adapter, shared statement and Callable.
     * CoroutinesRoom uses it to pick the executor, and its invalidation tracker drives the Flow
     * and LiveData reads. It is internal rather than private, so same-module code holding this DAO
     * can reach it.
     */
    internal val __db: RoomDatabase
    /**
     * Writes one DBAccount row per insert call. The adapter takes its SQL from createQuery, binds
     * the entity through bind and executes it. It is built once in init and reused by
     * insertAccount on every call.
     */
    private val __insertionAdapterOfDBAccount: EntityInsertionAdapter<DBAccount>
    /**
     * Adapter for the responses cache. Its SQL and binding belong to InsertResponseQuery, and
     * insertResponse is its only user here.
     */
    private val __insertionAdapterOfResponseEntity: EntityInsertionAdapter<ResponseEntity>
    /**
     * Writes all 39 events columns. insertEvent is its only caller. The column order it binds is
     * the order every event read selects, so the two sides have to change together.
     */
    private val __insertionAdapterOfPrireRoEvent: EntityInsertionAdapter<PrireRoEvent>
    /**
     * Writes one analytics_events row holding a JSON list, which getAnalyticsEvents parses back.
     */
    private val __insertionAdapterOfAnalyticsEventsEntity: EntityInsertionAdapter<AnalyticsEventsEntity>
    /**
     * Adapter for blocked_users rows, built by InsertBlockedUserQuery. getBlockedUsers observes
     * the same table.
     */
    private val __insertionAdapterOfBlockedUserEntity: EntityInsertionAdapter<BlockedUserEntity>
    /**
     * Writes one content_uuids row holding a JSON map of uuids, which getContentUuids reads back.
     */
    private val __insertionAdapterOfContentUuidsEntity: EntityInsertionAdapter<ContentUuidsEntity>
    /**
     * Deletes the events row matching the given entity. handle returns the affected row count,
     * which deleteEvent discards.
     */
    private val __deletionAdapterOfPrireRoEvent: EntityDeletionOrUpdateAdapter<PrireRoEvent>
    /**
     * Deletes the accounts row matching the given DBAccount. It is used only by deleteAccount.
     */
    private val __deletionAdapterOfDBAccount: EntityDeletionOrUpdateAdapter<DBAccount>
    /**
     * Delete statement with one placeholder that deleteEvents acquires, binds and releases on each
     * call. SharedSQLiteStatement lets repeated calls reuse one compiled statement instead of
     * compiling it every time.
     */
    private val __preparedStmtOfDeleteEvents: SharedSQLiteStatement
    /**
     * One-placeholder delete statement for analytics rows, used only by deleteAnalyticsEvents with
     * the same acquire, bind, execute and release cycle.
     */
    private val __preparedStmtOfDeleteAnalyticsEvents: SharedSQLiteStatement
    /**
     * Two-placeholder delete statement used by deleteBlockedUser, which binds appEidPid first and
     * pid second.
     */
    private val __preparedStmtOfDeleteBlockedUser: SharedSQLiteStatement
    internal val __converters: Converters = Converters()

    /**
     * Every adapter field and shared statement is assigned here before any method can run. Each
     * one is given the same database, so all compile their SQL against the connection that __db
     * also uses. The SQL is compiled when a statement is first acquired, not in this block.
     */
    init {
        // __db is assigned first. The adapters below receive database directly, but the DAO
        // methods reach the database through __db, which is the same object.
        __db = database
        // INSERT OR REPLACE means that a new row clashing with an existing row on a primary key or
        // unique constraint deletes that row first. Inserting the same account twice therefore
        // leaves one row holding the second account's values.
        __insertionAdapterOfDBAccount = object : EntityInsertionAdapter<DBAccount>(database) {
            override fun createQuery(): String {
                // There are eleven columns and eleven placeholders, and the nth column name pairs
                // with bind index n. For example, credentials is fifth in the list and is bound at
                // index 5 below. Reordering this list without reordering bind would write values
                // into the wrong columns without any error.
                return "INSERT OR REPLACE INTO `accounts` (`id`,`type`,`branding`,`endpoint`,`credentials`,`expired`,`identifier`,`lastInvitationRefresh`,`maxRefreshDelay`,`metaData`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Each nullable text field is bound as SQL NULL when absent and as text otherwise,
            // because bindString takes a non-null String. SQLite bind indexes start at 1, not 0.
            override fun bind(statement: SupportSQLiteStatement, value: DBAccount) {
                if (value.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.id)
                }
                // The account type is stored as its value text. getAccounts rebuilds it with
                // DBAccount.Type.fromValue, so value and fromValue must map each type to the same
                // text in both directions.
                val _tmp: String? = value.type.value
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
                if (value.branding == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.branding)
                }
                if (value.endpoint == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.endpoint)
                }
                // credentials is stored as JSON text written by the shared Jackson mapper, and
                // getAccounts turns it back with Converters.stringToMap. If the mapper throws,
                // bind fails, insert stops before setTransactionSuccessful, and the transaction
                // rolls back.
                val _tmp_1: String? = JsonUtils.objectMapper().writeValueAsString(value.credentials)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_1)
                }
                // SQLite has no boolean type, so expired is stored as 1 or 0. getAccounts reads
                // any non-zero value back as true: 1 becomes true and 0 becomes false.
                val _tmp_2: Int = if (value.expired) 1 else 0
                statement.bindLong(6, _tmp_2.toLong())
                if (value.identifier == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, value.identifier)
                }
                if (value.lastInvitationRefresh == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, value.lastInvitationRefresh)
                }
                // maxRefreshDelay is a non-null Long, so it is bound directly with no null branch.
                // getAccounts reads it back from cursor position 8 with getLong.
                statement.bindLong(9, value.maxRefreshDelay)
                if (value.metaData == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, value.metaData)
                }
                if (value.token == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, value.token)
                }
            }
        }
        // The response adapter is InsertResponseQuery, built on the same database. The response
        // reads look up endPoint, appEIDPID, paramsHash and responseJson by name, so the table
        // must provide those columns.
        __insertionAdapterOfResponseEntity = InsertResponseQuery(database)
        // Event inserts also use INSERT OR REPLACE. Re-inserting an event whose key already exists
        // replaces the whole row, including every JSON blob and the activeEvent flag, rather than
        // merging fields.
        __insertionAdapterOfPrireRoEvent = object : EntityInsertionAdapter<PrireRoEvent>(database) {
            override fun createQuery(): String {
                // The 39 column names match the 39 placeholders and bind indexes 1 to 39.
                // getEvents, observeEvents, observeInvitationEvents, getActiveEvent and
                // observeActiveEvent select the same columns in the same order, so each read uses
                // cursor position n minus 1 for bind index n. For example,
                // lastOfflineRefreshMillis is bound at 30 and read with getLong(29).
                return "INSERT OR REPLACE INTO `events` (`eid`,`pid`,`appEIDPID`,`actCode`,`authKey`,`imgUrl`,`isActivating`,`isInvitation`,`isTestEvent`,`languages`,`mixPanelPID`,`activationUUID`,`privateKey`,`manifest`,`nodeUrl`,`parentEvent`,`categoryId`,`eventDescription`,`eventSettings`,`eventConfig`,`eventActions`,`i18n`,`analyticsEndpoint`,`theme`,`allNavs`,`menuItems`,`bottomBarItems`,`offlineBannerUrl`,`offlineAgenda`,`lastOfflineRefreshMillis`,`dynamicExtensions`,`config`,`user`,`timeZoneName`,`stage`,`activeEvent`,`isActivationStoryboardChecked`,`streamID3Enabled`,`anonymizedPid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Binds fields strictly in column order. Plain strings go in as they are, booleans
            // become 1 or 0, and the one Long column is bound directly. Every map or list field is
            // first turned into JSON text by the shared object mapper.
            override fun bind(statement: SupportSQLiteStatement, value: PrireRoEvent) {
                if (value.eid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.eid)
                }
                if (value.pid == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.pid)
                }
                if (value.appEIDPID == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.appEIDPID)
                }
                if (value.actCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.actCode)
                }
                // authKey is read through getAuthKey() rather than a property, once for the null
                // check and once for the bind. The read side passes the stored text back as the
                // fifth constructor argument.
                if (value.getAuthKey() == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, value.getAuthKey())
                }
                if (value.imgUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, value.imgUrl)
                }
                // isActivating, isInvitation and isTestEvent take indexes 7, 8 and 9 as 1 or 0.
                // observeInvitationEvents filters on isInvitation = 1, so storing the flag as true
                // is what makes an event appear in that flow.
                val _tmp: Int = if (value.isActivating) 1 else 0
                statement.bindLong(7, _tmp.toLong())
                val _tmp_1: Int = if (value.isInvitation) 1 else 0
                statement.bindLong(8, _tmp_1.toLong())
                val _tmp_2: Int = if (value.isTestEvent) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                // languages is a list, not a map. It is written as a JSON array, and the read
                // queries rebuild it with Converters.stringToList, unlike the other JSON columns,
                // which go through stringToMap.
                val _tmp_3: String? = JsonUtils.objectMapper().writeValueAsString(value.languages)
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp_3)
                }
                if (value.mixPanelPID == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, value.mixPanelPID)
                }
                if (value.activationUUID == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, value.activationUUID)
                }
                if (value.privateKey == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, value.privateKey)
                }
                // manifest and the later JSON columns use the same mapper call. The read side
                // passes each one to Converters.stringToMap, so these columns are expected to hold
                // JSON that function can turn into a map.
                val _tmp_4: String? = JsonUtils.objectMapper().writeValueAsString(value.manifest)
                if (_tmp_4 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _tmp_4)
                }
                if (value.nodeUrl == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, value.nodeUrl)
                }
                if (value.parentEvent == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, value.parentEvent)
                }
                if (value.categoryId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, value.categoryId)
                }
                // eventDescription, eventSettings, eventConfig, eventActions and i18n fill indexes
                // 18 to 22 in that order. If this order and the column list disagree, one blob is
                // stored under another column's name and nothing reports it.
                val _tmp_5: String? = JsonUtils.objectMapper().writeValueAsString(value.eventDescription)
                if (_tmp_5 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp_5)
                }
                val _tmp_6: String? = JsonUtils.objectMapper().writeValueAsString(value.eventSettings)
                if (_tmp_6 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp_6)
                }
                val _tmp_7: String? = JsonUtils.objectMapper().writeValueAsString(value.eventConfig)
                if (_tmp_7 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmp_7)
                }
                val _tmp_8: String? = JsonUtils.objectMapper().writeValueAsString(value.eventActions)
                if (_tmp_8 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmp_8)
                }
                val _tmp_9: String? = JsonUtils.objectMapper().writeValueAsString(value.i18n)
                if (_tmp_9 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmp_9)
                }
                // analyticsEndpoint is plain text at index 23, between the JSON blocks. The event
                // reads unwrap it with !!, so stored rows are expected to carry a non-null value
                // here.
                if (value.analyticsEndpoint == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, value.analyticsEndpoint)
                }
                // theme, allNavs, menuItems and bottomBarItems fill indexes 24 to 27 as JSON text,
                // each read back through Converters.stringToMap.
                val _tmp_10: String? = JsonUtils.objectMapper().writeValueAsString(value.theme)
                if (_tmp_10 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _tmp_10)
                }
                val _tmp_11: String? = JsonUtils.objectMapper().writeValueAsString(value.allNavs)
                if (_tmp_11 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindString(25, _tmp_11)
                }
                val _tmp_12: String? = JsonUtils.objectMapper().writeValueAsString(value.menuItems)
                if (_tmp_12 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, _tmp_12)
                }
                val _tmp_13: String? = JsonUtils.objectMapper().writeValueAsString(value.bottomBarItems)
                if (_tmp_13 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, _tmp_13)
                }
                // offlineBannerUrl at index 28 is plain text, read back with !! like the other
                // required strings.
                if (value.offlineBannerUrl == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, value.offlineBannerUrl)
                }
                // offlineAgenda is JSON at index 29, directly before the one Long column.
                val _tmp_14: String? = JsonUtils.objectMapper().writeValueAsString(value.offlineAgenda)
                if (_tmp_14 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _tmp_14)
                }
                // lastOfflineRefreshMillis is a non-null Long bound directly at index 30 and read
                // back with getLong(29).
                statement.bindLong(30, value.lastOfflineRefreshMillis)
                // dynamicExtensions, config and user fill indexes 31 to 33 as JSON. user is turned
                // back into a map on read, not into a separate entity.
                val _tmp_15: String? = JsonUtils.objectMapper().writeValueAsString(value.dynamicExtensions)
                if (_tmp_15 == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindString(31, _tmp_15)
                }
                val _tmp_16: String? = JsonUtils.objectMapper().writeValueAsString(value.config)
                if (_tmp_16 == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindString(32, _tmp_16)
                }
                val _tmp_17: String? = JsonUtils.objectMapper().writeValueAsString(value.user)
                if (_tmp_17 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindString(33, _tmp_17)
                }
                // timeZoneName and stage, at indexes 34 and 35, are plain text that the readers
                // unwrap with !!.
                if (value.timeZoneName == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindString(34, value.timeZoneName)
                }
                if (value.stage == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindString(35, value.stage)
                }
                // activeEvent is stored as 1 or 0 at index 36. getActiveEvent and
                // observeActiveEvent select rows with activeEvent = 1, so an event inserted with
                // true is one they can return. Each insert writes one row, so inserting one event
                // with true leaves the flags on other rows as they were.
                val _tmp_18: Int = if (value.activeEvent) 1 else 0
                statement.bindLong(36, _tmp_18.toLong())
                // isActivationStoryboardChecked is stored as 1 or 0 at index 37 and read back with
                // the same non-zero rule.
                val _tmp_19: Int = if (value.isActivationStoryboardChecked) 1 else 0
                statement.bindLong(37, _tmp_19.toLong())
                // streamID3Enabled goes through JSON like the map fields and is read back with
                // Converters.stringToMap. It is therefore stored as serialized text, not as a 1 or
                // 0 flag.
                val _tmp_20: String? = JsonUtils.objectMapper().writeValueAsString(value.streamID3Enabled)
                if (_tmp_20 == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindString(38, _tmp_20)
                }
                // anonymizedPid closes the list at index 39, matching the last placeholder. Adding
                // a column takes one more placeholder, one more bind and one more entry in the
                // select list and constructor call of every event read.
                if (value.anonymizedPid == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindString(39, value.anonymizedPid)
                }
            }
        }
        InsertEventLockQuery(database)
        // analytics_events rows hold one JSON list per appEidPid value, and each insert writes the
        // whole list.
        __insertionAdapterOfAnalyticsEventsEntity = object : EntityInsertionAdapter<AnalyticsEventsEntity>(database) {
            override fun createQuery(): String {
                // Two columns and two placeholders: appEidPid at index 1 and events at index 2.
                return "INSERT OR REPLACE INTO `analytics_events` (`appEidPid`,`events`) VALUES (?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: AnalyticsEventsEntity) {
                if (value.appEidPid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.appEidPid)
                }
                // events is a list of maps serialized to a JSON array. getAnalyticsEvents reads it
                // back with a TypeReference of List<Map<String, Any>>. For example, a list holding
                // one map with key count and value 3 comes back as a one-element list whose map
                // has that key and value.
                val _tmp: String? = JsonUtils.objectMapper().writeValueAsString(value.events)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
            }
        }
        // Blocked-user inserts go through InsertBlockedUserQuery on the same database.
        __insertionAdapterOfBlockedUserEntity = InsertBlockedUserQuery(database)
        // content_uuids stores one JSON map of uuids per appEidPid, and a clashing insert replaces
        // the whole map.
        __insertionAdapterOfContentUuidsEntity = object : EntityInsertionAdapter<ContentUuidsEntity>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `content_uuids` (`appEidPid`,`uuids`) VALUES (?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: ContentUuidsEntity) {
                if (value.appEidPid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.appEidPid)
                }
                // uuids is serialized to a JSON object, and getContentUuids reads it back as
                // Map<String, String>, so keys and values round-trip as text.
                val _tmp: String? = JsonUtils.objectMapper().writeValueAsString(value.uuids)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
            }
        }
        // Both deletion adapters and the three shared delete statements come from their own
        // classes, built on the same database. The DAO methods only call handle on the adapters,
        // or acquire, bind, run and release the statements.
        __deletionAdapterOfPrireRoEvent = DeleteEventQuery(database)
        __deletionAdapterOfDBAccount = DeleteAccountQuery(database)
        __preparedStmtOfDeleteEvents = DeleteEventsQuery(database)
        __preparedStmtOfDeleteAnalyticsEvents = DeleteAnalyticsEventsQuery(database)
        __preparedStmtOfDeleteBlockedUser = DeleteBlockedUserQuery(database)
    }

    /**
     * Suspends until the account row is written. The true flag makes CoroutinesRoom run the
     * Callable on Room's transaction executor. A clashing row is replaced, and getAccounts
     * collectors get a new list once the change is committed.
     */
    override suspend fun insertAccount(account: DBAccount): Unit {
        // The insert runs inside the Callable. __db.beginTransaction() comes before the try so that the
        // finally block only runs once that call has returned. endTransaction then runs
        // whether the adapter write succeeds or throws.
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfDBAccount.insert(account)
                    // Marks the transaction to commit only after insert returns. If insert or bind
                    // throws, the flag is never set and endTransaction rolls the insert back,
                    // after which the exception reaches the caller of insertAccount.
                    __db.setTransactionSuccessful()
                } finally {
                    // ends the transaction, through the auto-closer when one is set
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Same transaction pattern as insertAccount. What happens when keys clash depends on the SQL
     * in InsertResponseQuery. A committed write makes getResponseFlow collectors re-run their
     * query.
     */
    override suspend fun insertResponse(response: ResponseEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __insertionAdapterOfResponseEntity.insert(response)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    /**
     * Replaces any clashing events row in one transaction. After commit the tracker marks events
     * as changed, so observeEvents, observeInvitationEvents and observeActiveEvent re-query and
     * may emit.
     */
    override suspend fun insertEvent(event: PrireRoEvent) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    // bind runs all the JSON serializations inside this call, so a failure in any
                    // one of them leaves the table as it was.
                    __insertionAdapterOfPrireRoEvent.insert(event)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Writes the whole analytics list for one appEidPid. With INSERT OR REPLACE, a second insert
     * clashing on the key replaces the stored list instead of adding to it. A caller that wants to
     * append has to read with getAnalyticsEvents, extend the list and write it back.
     */
    override suspend fun insertAnalyticsEvents(events: AnalyticsEventsEntity) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfAnalyticsEventsEntity.insert(events)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Adds a blocked user in its own transaction. getBlockedUsers collectors re-query
     * blocked_users after the commit.
     */
    override suspend fun insertBlockedUser(user: BlockedUserEntity) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfBlockedUserEntity.insert(user)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Stores the uuid map for one appEidPid, replacing a clashing row, inside a transaction on the
     * transaction executor.
     */
    override suspend fun insertContentUuids(uuids: ContentUuidsEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __insertionAdapterOfContentUuidsEntity.insert(uuids)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    /**
     * Deletes the row matching the entity passed in, through the deletion adapter's handle. An
     * event with no matching row deletes nothing and raises no error, and the affected count is
     * dropped.
     */
    override suspend fun deleteEvent(event: PrireRoEvent) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __deletionAdapterOfPrireRoEvent.handle(event)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Removes the matching account row in a transaction, after which getAccounts collectors see a
     * list without it.
     */
    override suspend fun deleteAccount(account: DBAccount) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __deletionAdapterOfDBAccount.handle(account)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * The statement is taken and bound before __db.beginTransaction() and outside the try. An exception while
     * binding skips the finally block entirely.
     */
    override suspend fun deleteEvents(appEIDPID: String?): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteEvents.acquire()
            // The shared statement takes one argument, bound at index 1. A null appEIDPID is bound
            // as SQL NULL rather than skipped, so the statement always receives exactly one value.
            var _argIndex: Int = 1
            if (appEIDPID == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, appEIDPID)
            }
            __db.beginTransaction()
            try {
                // executeUpdateDelete returns the number of deleted rows, which is discarded.
                // Deleting zero rows is not an error.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                // hands the shared statement back when it is the one in use
                __preparedStmtOfDeleteEvents.release(_stmt)
            }
        }
    })

    /**
     * Follows deleteEvents step for step with its own shared statement, so the same order applies:
     * bind first, then open the transaction, then end it and release the statement in the finally
     * block.
     */
    override suspend fun deleteAnalyticsEvents(appEIDPID: String?): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAnalyticsEvents.acquire()
            var _argIndex: Int = 1
            if (appEIDPID == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, appEIDPID)
            }
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                // The release comes after endTransaction, so the statement is handed back only
                // once the transaction is over, whether it committed or rolled back.
                __preparedStmtOfDeleteAnalyticsEvents.release(_stmt)
            }
        }
    })

    /**
     * Binds two arguments in a fixed order: appEidPid at index 1 and pid at index 2. The shared
     * statement's first placeholder receives appEidPid and its second receives pid, so swapping
     * the call arguments would target a different row without any error.
     */
    override suspend fun deleteBlockedUser(appEidPid: String?, pid: String?) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBlockedUser.acquire()
                var _argIndex: Int = 1
                if (appEidPid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindString(_argIndex, appEidPid)
                }
                // _argIndex is set to 2 directly rather than incremented, so each argument's
                // position is fixed in the code.
                _argIndex = 2
                if (pid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindString(_argIndex, pid)
                }
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                    __preparedStmtOfDeleteBlockedUser.release(_stmt)
                }
            }
        })
    }

    /**
     * Returns a Flow that runs the query when collected and again each time the accounts table
     * changes. The RoomSQLiteQuery is acquired once here, with no arguments, and every run of call
     * reuses it.
     */
    override fun getAccounts(): Flow<List<DBAccount>> {
        // Columns are listed explicitly with aliases in the same order as the insert. This lets
        // the mapping below read cursor positions 0 to 10 instead of looking columns up by name.
        val _sql: String = "SELECT `accounts`.`id` AS `id`, `accounts`.`type` AS `type`, `accounts`.`branding` AS `branding`, `accounts`.`endpoint` AS `endpoint`, `accounts`.`credentials` AS `credentials`, `accounts`.`expired` AS `expired`, `accounts`.`identifier` AS `identifier`, `accounts`.`lastInvitationRefresh` AS `lastInvitationRefresh`, `accounts`.`maxRefreshDelay` AS `maxRefreshDelay`, `accounts`.`metaData` AS `metaData`, `accounts`.`token` AS `token` From accounts"
        // acquire takes a query from Room's shared pool with room for 0 arguments. Each acquire
        // needs a matching release, which this Flow does in finalize.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // false means the query does not run inside a transaction. The table array names what the
        // invalidation tracker watches, so changes to other tables do not re-run it.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("accounts"), object : Callable<List<DBAccount>> {
            public override fun call(): List<DBAccount> {
                // No cancellation signal is passed to the query itself here.
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    // The list is sized from getCount so it does not need to grow. An empty table
                    // yields an empty list, not null.
                    val _result: MutableList<DBAccount> = ArrayList<DBAccount>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: DBAccount
                        val _tmpId: String?
                        if (_cursor.isNull(0)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getString(0)
                        }
                        val _tmpType: String?
                        if (_cursor.isNull(1)) {
                            _tmpType = null
                        } else {
                            _tmpType = _cursor.getString(1)
                        }
                        val _tmpBranding: String?
                        if (_cursor.isNull(2)) {
                            _tmpBranding = null
                        } else {
                            _tmpBranding = _cursor.getString(2)
                        }
                        val _tmpEndpoint: String?
                        if (_cursor.isNull(3)) {
                            _tmpEndpoint = null
                        } else {
                            _tmpEndpoint = _cursor.getString(3)
                        }
                        val _tmpCredentials: String?
                        if (_cursor.isNull(4)) {
                            _tmpCredentials = null
                        } else {
                            _tmpCredentials = _cursor.getString(4)
                        }
                        val _tmpExpired: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(5)
                        // Any non-zero stored value becomes true, matching the 1 the insertion
                        // adapter writes for true.
                        _tmpExpired = _tmp != 0
                        val _tmpIdentifier: String?
                        if (_cursor.isNull(6)) {
                            _tmpIdentifier = null
                        } else {
                            _tmpIdentifier = _cursor.getString(6)
                        }
                        val _tmpLastInvitationRefresh: String?
                        if (_cursor.isNull(7)) {
                            _tmpLastInvitationRefresh = null
                        } else {
                            _tmpLastInvitationRefresh = _cursor.getString(7)
                        }
                        val _tmpMaxRefreshDelay: Long
                        // maxRefreshDelay at position 8 is read as a Long with no null branch,
                        // mirroring its non-null bind.
                        _tmpMaxRefreshDelay = _cursor.getLong(8)
                        val _tmpMetaData: String?
                        if (_cursor.isNull(9)) {
                            _tmpMetaData = null
                        } else {
                            _tmpMetaData = _cursor.getString(9)
                        }
                        val _tmpToken: String?
                        if (_cursor.isNull(10)) {
                            _tmpToken = null
                        } else {
                            _tmpToken = _cursor.getString(10)
                        }
                        // The type column has to be non-null. For a NULL type, _tmpType!! throws
                        // NullPointerException, call exits after the finally closes the cursor,
                        // and the exception reaches the Flow collector. credentials goes through
                        // Converters.stringToMap, the counterpart of the JSON written on insert.
                        _item = DBAccount(_tmpId, DBAccount.Type.fromValue(_tmpType!!), _tmpBranding, _tmpEndpoint, Converters.stringToMap(_tmpCredentials), _tmpExpired, _tmpIdentifier, _tmpLastInvitationRefresh, _tmpMaxRefreshDelay, _tmpMetaData, _tmpToken)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed after each run. The statement is not released here,
                    // because the Flow runs call again after the next change.
                    _cursor.close()
                }
            }

            // Releases the pooled statement only when this Callable is garbage-collected. The Flow
            // may call it any number of times, and releasing earlier would hand a statement still
            // in use back to the pool.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Counts accounts in a one-shot read. It runs outside a transaction, and the call can be
     * cancelled through the coroutine.
     */
    override suspend fun getAccountsCount(): Int? {
        // COUNT() with no GROUP BY returns exactly one row, so an empty table gives 0 rather than
        // null. The null branches below only matter if the cursor has no row or the cell is NULL.
        val _sql: String = "SELECT COUNT() From accounts"
        // Pooled statement with no arguments, returned to the pool in the finally block of call.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // CancellationSignal exists from API 16 onward, so older devices get null and lose only
        // the cancel hook. createCancellationSignal returns a new signal, which
        // CoroutinesRoom.execute cancels if the calling coroutine is cancelled.
        val _cancellationSignal: CancellationSignal?
        if (Build.VERSION.SDK_INT >= 16) {
            _cancellationSignal = createCancellationSignal()
        } else {
            _cancellationSignal = null
        }
        // execute suspends the caller and runs call on Room's query executor. false means no
        // transaction is opened for this read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
            public override fun call(): Int? {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // A one-shot query releases its statement in the same finally block as the
                    // cursor, because call runs only once. The statement must not be used after
                    // this.
                    _statement.release()
                }
            }
        })
    }

    /**
     * Observes one cached response. The three arguments are bound once, before the Flow is
     * created, so every re-run after a change to responses uses the same url, paramsHash and
     * appEIDPID. A null url or appEIDPID is bound as NULL, and in SQL a comparison like column =
     * NULL is never true, so such a call emits null.
     */
    override fun getResponseFlow(url: String?, paramsHash: Int, appEIDPID: String?): Flow<ResponseEntity?> {
        // SELECT * leaves the column order to the table definition, so the mapping looks up each
        // column by name with getColumnIndexOrThrow instead of using fixed positions.
        val _sql: String = "SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?"
        // Acquired with room for 3 arguments, matching the three placeholders in the WHERE clause.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        if (url == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, url)
        }
        _argIndex = 2
        // paramsHash is an Int widened to Long for binding, so a hash of -7 is bound as -7 and
        // compared with the stored integer. It is read back with getInt.
        _statement.bindLong(_argIndex, paramsHash.toLong())
        _argIndex = 3
        if (appEIDPID == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, appEIDPID)
        }
        return CoroutinesRoom.createFlow(__db, false, arrayOf("responses"), object : Callable<ResponseEntity?> {
            public override fun call(): ResponseEntity? {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                    // absent, so a renamed column makes the read throw here instead of reading the
                    // wrong cell.
                    val _cursorIndexOfEndPoint: Int = getColumnIndexOrThrow(_cursor, "endPoint")
                    val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
                    val _cursorIndexOfParamsHash: Int = getColumnIndexOrThrow(_cursor, "paramsHash")
                    val _cursorIndexOfResponseJson: Int = getColumnIndexOrThrow(_cursor, "responseJson")
                    val _result: ResponseEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpEndPoint: String?
                        if (_cursor.isNull(_cursorIndexOfEndPoint)) {
                            _tmpEndPoint = null
                        } else {
                            _tmpEndPoint = _cursor.getString(_cursorIndexOfEndPoint)
                        }
                        val _tmpAppEIDPID: String?
                        if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
                            _tmpAppEIDPID = null
                        } else {
                            _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
                        }
                        val _tmpParamsHash: Int
                        _tmpParamsHash = _cursor.getInt(_cursorIndexOfParamsHash)
                        val _tmpResponseJson: String?
                        if (_cursor.isNull(_cursorIndexOfResponseJson)) {
                            _tmpResponseJson = null
                        } else {
                            _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson)
                        }
                        // The constructor order is endPoint, appEIDPID, paramsHash, responseJson,
                        // which is not the order of the WHERE placeholders. The name-based indexes
                        // above keep each value with its own column.
                        _result = ResponseEntity(_tmpEndPoint, _tmpAppEIDPID, _tmpParamsHash, _tmpResponseJson)
                    } else {
                        // No matching row gives null. If several rows match, only the first one
                        // the cursor returns is used.
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // As in getAccounts, the statement outlives each run of call and goes back to the pool
            // only when this Callable is finalized.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * One-shot counterpart of getResponseFlow with the same SQL and the same binding. It runs
     * once, returns the current row or null, and releases its statement in the finally block.
     */
    override suspend fun getResponse(url: String?, paramsHash: Int, appEIDPID: String?): ResponseEntity? {
        val _sql: String = "SELECT * From responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        if (url == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, url)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, paramsHash.toLong())
        _argIndex = 3
        if (appEIDPID == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, appEIDPID)
        }
        val _cancellationSignal: CancellationSignal?
        if (Build.VERSION.SDK_INT >= 16) {
            _cancellationSignal = createCancellationSignal()
        } else {
            _cancellationSignal = null
        }
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ResponseEntity?> {
            public override fun call(): ResponseEntity? {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    val _cursorIndexOfEndPoint: Int = getColumnIndexOrThrow(_cursor, "endPoint")
                    val _cursorIndexOfAppEIDPID: Int = getColumnIndexOrThrow(_cursor, "appEIDPID")
                    val _cursorIndexOfParamsHash: Int = getColumnIndexOrThrow(_cursor, "paramsHash")
                    val _cursorIndexOfResponseJson: Int = getColumnIndexOrThrow(_cursor, "responseJson")
                    val _result: ResponseEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpEndPoint: String?
                        if (_cursor.isNull(_cursorIndexOfEndPoint)) {
                            _tmpEndPoint = null
                        } else {
                            _tmpEndPoint = _cursor.getString(_cursorIndexOfEndPoint)
                        }
                        val _tmpAppEIDPID: String?
                        if (_cursor.isNull(_cursorIndexOfAppEIDPID)) {
                            _tmpAppEIDPID = null
                        } else {
                            _tmpAppEIDPID = _cursor.getString(_cursorIndexOfAppEIDPID)
                        }
                        val _tmpParamsHash: Int
                        _tmpParamsHash = _cursor.getInt(_cursorIndexOfParamsHash)
                        val _tmpResponseJson: String?
                        if (_cursor.isNull(_cursorIndexOfResponseJson)) {
                            _tmpResponseJson = null
                        } else {
                            _tmpResponseJson = _cursor.getString(_cursorIndexOfResponseJson)
                        }
                        _result = ResponseEntity(_tmpEndPoint, _tmpAppEIDPID, _tmpParamsHash, _tmpResponseJson)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Loads every events row once, outside a transaction, and maps each one to a PrireRoEvent. Any
     * row that cannot be mapped makes the whole call throw, so the caller gets either the full
     * list or an exception.
     */
    override suspend fun getEvents(): List<PrireRoEvent> {
        // Uses the same explicit column list and order as the insertion adapter, so each field
        // sits at its bind index minus one: eid at position 0 and anonymizedPid at position 38.
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal?
        if (Build.VERSION.SDK_INT >= 16) {
            _cancellationSignal = createCancellationSignal()
        } else {
            _cancellationSignal = null
        }
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<PrireRoEvent>> {
            public override fun call(): List<PrireRoEvent> {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    // Capacity comes from getCount, and an empty events table returns an empty
                    // list.
                    val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: PrireRoEvent
                        val _tmpEid: String?
                        if (_cursor.isNull(0)) {
                            _tmpEid = null
                        } else {
                            _tmpEid = _cursor.getString(0)
                        }
                        val _tmpPid: String?
                        if (_cursor.isNull(1)) {
                            _tmpPid = null
                        } else {
                            _tmpPid = _cursor.getString(1)
                        }
                        val _tmpAppEIDPID: String?
                        if (_cursor.isNull(2)) {
                            _tmpAppEIDPID = null
                        } else {
                            _tmpAppEIDPID = _cursor.getString(2)
                        }
                        val _tmpActCode: String?
                        if (_cursor.isNull(3)) {
                            _tmpActCode = null
                        } else {
                            _tmpActCode = _cursor.getString(3)
                        }
                        val _tmpAuthKey: String?
                        if (_cursor.isNull(4)) {
                            _tmpAuthKey = null
                        } else {
                            _tmpAuthKey = _cursor.getString(4)
                        }
                        val _tmpImgUrl: String?
                        if (_cursor.isNull(5)) {
                            _tmpImgUrl = null
                        } else {
                            _tmpImgUrl = _cursor.getString(5)
                        }
                        val _tmpIsActivating: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(6)
                        // A stored 1 reads back as true and a stored 0 as false, mirroring the
                        // insertion adapter.
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(7)
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(8)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: String?
                        if (_cursor.isNull(9)) {
                            _tmpLanguages = null
                        } else {
                            _tmpLanguages = _cursor.getString(9)
                        }
                        val _tmpMixPanelPID: String?
                        if (_cursor.isNull(10)) {
                            _tmpMixPanelPID = null
                        } else {
                            _tmpMixPanelPID = _cursor.getString(10)
                        }
                        val _tmpActivationUUID: String?
                        if (_cursor.isNull(11)) {
                            _tmpActivationUUID = null
                        } else {
                            _tmpActivationUUID = _cursor.getString(11)
                        }
                        val _tmpPrivateKey: String?
                        if (_cursor.isNull(12)) {
                            _tmpPrivateKey = null
                        } else {
                            _tmpPrivateKey = _cursor.getString(12)
                        }
                        val _tmpManifest: String?
                        if (_cursor.isNull(13)) {
                            _tmpManifest = null
                        } else {
                            _tmpManifest = _cursor.getString(13)
                        }
                        val _tmpNodeUrl: String?
                        if (_cursor.isNull(14)) {
                            _tmpNodeUrl = null
                        } else {
                            _tmpNodeUrl = _cursor.getString(14)
                        }
                        val _tmpParentEvent: String?
                        if (_cursor.isNull(15)) {
                            _tmpParentEvent = null
                        } else {
                            _tmpParentEvent = _cursor.getString(15)
                        }
                        val _tmpCategoryId: String?
                        if (_cursor.isNull(16)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _cursor.getString(16)
                        }
                        val _tmpEventDescription: String?
                        if (_cursor.isNull(17)) {
                            _tmpEventDescription = null
                        } else {
                            _tmpEventDescription = _cursor.getString(17)
                        }
                        val _tmpEventSettings: String?
                        if (_cursor.isNull(18)) {
                            _tmpEventSettings = null
                        } else {
                            _tmpEventSettings = _cursor.getString(18)
                        }
                        val _tmpEventConfig: String?
                        if (_cursor.isNull(19)) {
                            _tmpEventConfig = null
                        } else {
                            _tmpEventConfig = _cursor.getString(19)
                        }
                        val _tmpEventActions: String?
                        if (_cursor.isNull(20)) {
                            _tmpEventActions = null
                        } else {
                            _tmpEventActions = _cursor.getString(20)
                        }
                        val _tmpI18n: String?
                        if (_cursor.isNull(21)) {
                            _tmpI18n = null
                        } else {
                            _tmpI18n = _cursor.getString(21)
                        }
                        val _tmpAnalyticsEndpoint: String?
                        if (_cursor.isNull(22)) {
                            _tmpAnalyticsEndpoint = null
                        } else {
                            _tmpAnalyticsEndpoint = _cursor.getString(22)
                        }
                        val _tmpTheme: String?
                        if (_cursor.isNull(23)) {
                            _tmpTheme = null
                        } else {
                            _tmpTheme = _cursor.getString(23)
                        }
                        val _tmpAllNavs: String?
                        if (_cursor.isNull(24)) {
                            _tmpAllNavs = null
                        } else {
                            _tmpAllNavs = _cursor.getString(24)
                        }
                        val _tmpMenuItems: String?
                        if (_cursor.isNull(25)) {
                            _tmpMenuItems = null
                        } else {
                            _tmpMenuItems = _cursor.getString(25)
                        }
                        val _tmpBottomBarItems: String?
                        if (_cursor.isNull(26)) {
                            _tmpBottomBarItems = null
                        } else {
                            _tmpBottomBarItems = _cursor.getString(26)
                        }
                        val _tmpOfflineBannerUrl: String?
                        if (_cursor.isNull(27)) {
                            _tmpOfflineBannerUrl = null
                        } else {
                            _tmpOfflineBannerUrl = _cursor.getString(27)
                        }
                        val _tmpOfflineAgenda: String?
                        if (_cursor.isNull(28)) {
                            _tmpOfflineAgenda = null
                        } else {
                            _tmpOfflineAgenda = _cursor.getString(28)
                        }
                        val _tmpLastOfflineRefreshMillis: Long
                        // lastOfflineRefreshMillis, bound at index 30, is read from position 29 as
                        // a non-null Long.
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                        val _tmpDynamicExtensions: String?
                        if (_cursor.isNull(30)) {
                            _tmpDynamicExtensions = null
                        } else {
                            _tmpDynamicExtensions = _cursor.getString(30)
                        }
                        val _tmpConfig: String?
                        if (_cursor.isNull(31)) {
                            _tmpConfig = null
                        } else {
                            _tmpConfig = _cursor.getString(31)
                        }
                        val _tmpUser: String?
                        if (_cursor.isNull(32)) {
                            _tmpUser = null
                        } else {
                            _tmpUser = _cursor.getString(32)
                        }
                        val _tmpTimeZoneName: String?
                        if (_cursor.isNull(33)) {
                            _tmpTimeZoneName = null
                        } else {
                            _tmpTimeZoneName = _cursor.getString(33)
                        }
                        val _tmpStage: String?
                        if (_cursor.isNull(34)) {
                            _tmpStage = null
                        } else {
                            _tmpStage = _cursor.getString(34)
                        }
                        val _tmpActiveEvent: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(35)
                        // activeEvent and isActivationStoryboardChecked come from positions 35 and
                        // 36, using the same non-zero rule.
                        _tmpActiveEvent = _tmp_3 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(36)
                        _tmpIsActivationStoryboardChecked = _tmp_4 != 0
                        val _tmpStreamID3Enabled: String?
                        if (_cursor.isNull(37)) {
                            _tmpStreamID3Enabled = null
                        } else {
                            _tmpStreamID3Enabled = _cursor.getString(37)
                        }
                        val _tmpAnonymizedPid: String?
                        if (_cursor.isNull(38)) {
                            _tmpAnonymizedPid = null
                        } else {
                            _tmpAnonymizedPid = _cursor.getString(38)
                        }
                        // The argument order must match the PrireRoEvent constructor. languages
                        // goes through stringToList and the map-typed columns through stringToMap.
                        _item = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, Converters.stringToList(_tmpLanguages), _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, Converters.stringToMap(_tmpManifest), _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, Converters.stringToMap(_tmpEventDescription), Converters.stringToMap(_tmpEventSettings), Converters.stringToMap(_tmpEventConfig), Converters.stringToMap(_tmpEventActions), Converters.stringToMap(_tmpI18n), _tmpAnalyticsEndpoint!!, Converters.stringToMap(_tmpTheme), Converters.stringToMap(_tmpAllNavs), Converters.stringToMap(_tmpMenuItems), Converters.stringToMap(_tmpBottomBarItems), _tmpOfflineBannerUrl!!, Converters.stringToMap(_tmpOfflineAgenda), _tmpLastOfflineRefreshMillis, Converters.stringToMap(_tmpDynamicExtensions), Converters.stringToMap(_tmpConfig), Converters.stringToMap(_tmpUser), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, Converters.stringToMap(_tmpStreamID3Enabled), _tmpAnonymizedPid!!)
                        _result.add(_item)
                    }
                    // Rows appear in the order SQLite returns them. The query has no ORDER BY, so
                    // the list order is not fixed.
                    return _result
                } finally {
                    _cursor.close()
                    // Released together with the cursor, because this read runs only once.
                    _statement.release()
                }
            }
        })
    }

    /**
     * Flow form of getEvents, with the same columns and mapping, re-run after every change to the
     * events table. The statement is acquired once and shared by all runs.
     */
    override fun observeEvents(): Flow<List<PrireRoEvent>> {
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Invalidation works per table, so any insert or delete on events re-runs the full mapping
        // of every row, and a list equal to the previous one can be emitted again.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("events"), object : Callable<List<PrireRoEvent>> {
            public override fun call(): List<PrireRoEvent> {
                // Each run opens a new cursor over the shared statement and maps every row afresh,
                // so no state carries over between emissions.
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: PrireRoEvent
                        val _tmpEid: String?
                        if (_cursor.isNull(0)) {
                            _tmpEid = null
                        } else {
                            _tmpEid = _cursor.getString(0)
                        }
                        val _tmpPid: String?
                        if (_cursor.isNull(1)) {
                            _tmpPid = null
                        } else {
                            _tmpPid = _cursor.getString(1)
                        }
                        val _tmpAppEIDPID: String?
                        if (_cursor.isNull(2)) {
                            _tmpAppEIDPID = null
                        } else {
                            _tmpAppEIDPID = _cursor.getString(2)
                        }
                        val _tmpActCode: String?
                        if (_cursor.isNull(3)) {
                            _tmpActCode = null
                        } else {
                            _tmpActCode = _cursor.getString(3)
                        }
                        val _tmpAuthKey: String?
                        if (_cursor.isNull(4)) {
                            _tmpAuthKey = null
                        } else {
                            _tmpAuthKey = _cursor.getString(4)
                        }
                        val _tmpImgUrl: String?
                        if (_cursor.isNull(5)) {
                            _tmpImgUrl = null
                        } else {
                            _tmpImgUrl = _cursor.getString(5)
                        }
                        val _tmpIsActivating: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(6)
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(7)
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(8)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: String?
                        if (_cursor.isNull(9)) {
                            _tmpLanguages = null
                        } else {
                            _tmpLanguages = _cursor.getString(9)
                        }
                        val _tmpMixPanelPID: String?
                        if (_cursor.isNull(10)) {
                            _tmpMixPanelPID = null
                        } else {
                            _tmpMixPanelPID = _cursor.getString(10)
                        }
                        val _tmpActivationUUID: String?
                        if (_cursor.isNull(11)) {
                            _tmpActivationUUID = null
                        } else {
                            _tmpActivationUUID = _cursor.getString(11)
                        }
                        val _tmpPrivateKey: String?
                        if (_cursor.isNull(12)) {
                            _tmpPrivateKey = null
                        } else {
                            _tmpPrivateKey = _cursor.getString(12)
                        }
                        val _tmpManifest: String?
                        if (_cursor.isNull(13)) {
                            _tmpManifest = null
                        } else {
                            _tmpManifest = _cursor.getString(13)
                        }
                        val _tmpNodeUrl: String?
                        if (_cursor.isNull(14)) {
                            _tmpNodeUrl = null
                        } else {
                            _tmpNodeUrl = _cursor.getString(14)
                        }
                        val _tmpParentEvent: String?
                        if (_cursor.isNull(15)) {
                            _tmpParentEvent = null
                        } else {
                            _tmpParentEvent = _cursor.getString(15)
                        }
                        val _tmpCategoryId: String?
                        if (_cursor.isNull(16)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _cursor.getString(16)
                        }
                        val _tmpEventDescription: String?
                        if (_cursor.isNull(17)) {
                            _tmpEventDescription = null
                        } else {
                            _tmpEventDescription = _cursor.getString(17)
                        }
                        val _tmpEventSettings: String?
                        if (_cursor.isNull(18)) {
                            _tmpEventSettings = null
                        } else {
                            _tmpEventSettings = _cursor.getString(18)
                        }
                        val _tmpEventConfig: String?
                        if (_cursor.isNull(19)) {
                            _tmpEventConfig = null
                        } else {
                            _tmpEventConfig = _cursor.getString(19)
                        }
                        val _tmpEventActions: String?
                        if (_cursor.isNull(20)) {
                            _tmpEventActions = null
                        } else {
                            _tmpEventActions = _cursor.getString(20)
                        }
                        val _tmpI18n: String?
                        if (_cursor.isNull(21)) {
                            _tmpI18n = null
                        } else {
                            _tmpI18n = _cursor.getString(21)
                        }
                        val _tmpAnalyticsEndpoint: String?
                        if (_cursor.isNull(22)) {
                            _tmpAnalyticsEndpoint = null
                        } else {
                            _tmpAnalyticsEndpoint = _cursor.getString(22)
                        }
                        val _tmpTheme: String?
                        if (_cursor.isNull(23)) {
                            _tmpTheme = null
                        } else {
                            _tmpTheme = _cursor.getString(23)
                        }
                        val _tmpAllNavs: String?
                        if (_cursor.isNull(24)) {
                            _tmpAllNavs = null
                        } else {
                            _tmpAllNavs = _cursor.getString(24)
                        }
                        val _tmpMenuItems: String?
                        if (_cursor.isNull(25)) {
                            _tmpMenuItems = null
                        } else {
                            _tmpMenuItems = _cursor.getString(25)
                        }
                        val _tmpBottomBarItems: String?
                        if (_cursor.isNull(26)) {
                            _tmpBottomBarItems = null
                        } else {
                            _tmpBottomBarItems = _cursor.getString(26)
                        }
                        val _tmpOfflineBannerUrl: String?
                        if (_cursor.isNull(27)) {
                            _tmpOfflineBannerUrl = null
                        } else {
                            _tmpOfflineBannerUrl = _cursor.getString(27)
                        }
                        val _tmpOfflineAgenda: String?
                        if (_cursor.isNull(28)) {
                            _tmpOfflineAgenda = null
                        } else {
                            _tmpOfflineAgenda = _cursor.getString(28)
                        }
                        val _tmpLastOfflineRefreshMillis: Long
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                        val _tmpDynamicExtensions: String?
                        if (_cursor.isNull(30)) {
                            _tmpDynamicExtensions = null
                        } else {
                            _tmpDynamicExtensions = _cursor.getString(30)
                        }
                        val _tmpConfig: String?
                        if (_cursor.isNull(31)) {
                            _tmpConfig = null
                        } else {
                            _tmpConfig = _cursor.getString(31)
                        }
                        val _tmpUser: String?
                        if (_cursor.isNull(32)) {
                            _tmpUser = null
                        } else {
                            _tmpUser = _cursor.getString(32)
                        }
                        val _tmpTimeZoneName: String?
                        if (_cursor.isNull(33)) {
                            _tmpTimeZoneName = null
                        } else {
                            _tmpTimeZoneName = _cursor.getString(33)
                        }
                        val _tmpStage: String?
                        if (_cursor.isNull(34)) {
                            _tmpStage = null
                        } else {
                            _tmpStage = _cursor.getString(34)
                        }
                        val _tmpActiveEvent: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(35)
                        _tmpActiveEvent = _tmp_3 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(36)
                        _tmpIsActivationStoryboardChecked = _tmp_4 != 0
                        val _tmpStreamID3Enabled: String?
                        if (_cursor.isNull(37)) {
                            _tmpStreamID3Enabled = null
                        } else {
                            _tmpStreamID3Enabled = _cursor.getString(37)
                        }
                        val _tmpAnonymizedPid: String?
                        if (_cursor.isNull(38)) {
                            _tmpAnonymizedPid = null
                        } else {
                            _tmpAnonymizedPid = _cursor.getString(38)
                        }
                        // Every field unwrapped with !! has to be non-null in the row. A single
                        // NULL makes call throw NullPointerException, the finally block closes the
                        // cursor, and the collector receives the error instead of a list.
                        _item = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, Converters.stringToList(_tmpLanguages), _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, Converters.stringToMap(_tmpManifest), _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, Converters.stringToMap(_tmpEventDescription), Converters.stringToMap(_tmpEventSettings), Converters.stringToMap(_tmpEventConfig), Converters.stringToMap(_tmpEventActions), Converters.stringToMap(_tmpI18n), _tmpAnalyticsEndpoint!!, Converters.stringToMap(_tmpTheme), Converters.stringToMap(_tmpAllNavs), Converters.stringToMap(_tmpMenuItems), Converters.stringToMap(_tmpBottomBarItems), _tmpOfflineBannerUrl!!, Converters.stringToMap(_tmpOfflineAgenda), _tmpLastOfflineRefreshMillis, Converters.stringToMap(_tmpDynamicExtensions), Converters.stringToMap(_tmpConfig), Converters.stringToMap(_tmpUser), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, Converters.stringToMap(_tmpStreamID3Enabled), _tmpAnonymizedPid!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Released only when the Callable is collected, because this Flow reuses the statement
            // for every run.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Works like observeEvents but keeps only rows whose isInvitation was stored as 1. It still
     * re-runs on any change to events, including changes to events that are not invitations.
     */
    override fun observeInvitationEvents(): Flow<List<PrireRoEvent>> {
        // The filter isInvitation = 1 matches the 1 that the insertion adapter writes for true.
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE isInvitation = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("events"), object : Callable<List<PrireRoEvent>> {
            public override fun call(): List<PrireRoEvent> {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    val _result: MutableList<PrireRoEvent> = ArrayList<PrireRoEvent>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: PrireRoEvent
                        val _tmpEid: String?
                        if (_cursor.isNull(0)) {
                            _tmpEid = null
                        } else {
                            _tmpEid = _cursor.getString(0)
                        }
                        val _tmpPid: String?
                        if (_cursor.isNull(1)) {
                            _tmpPid = null
                        } else {
                            _tmpPid = _cursor.getString(1)
                        }
                        val _tmpAppEIDPID: String?
                        if (_cursor.isNull(2)) {
                            _tmpAppEIDPID = null
                        } else {
                            _tmpAppEIDPID = _cursor.getString(2)
                        }
                        val _tmpActCode: String?
                        if (_cursor.isNull(3)) {
                            _tmpActCode = null
                        } else {
                            _tmpActCode = _cursor.getString(3)
                        }
                        val _tmpAuthKey: String?
                        if (_cursor.isNull(4)) {
                            _tmpAuthKey = null
                        } else {
                            _tmpAuthKey = _cursor.getString(4)
                        }
                        val _tmpImgUrl: String?
                        if (_cursor.isNull(5)) {
                            _tmpImgUrl = null
                        } else {
                            _tmpImgUrl = _cursor.getString(5)
                        }
                        val _tmpIsActivating: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(6)
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(7)
                        // For rows of this query this is always true, since only rows with
                        // isInvitation = 1 are selected.
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(8)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: String?
                        if (_cursor.isNull(9)) {
                            _tmpLanguages = null
                        } else {
                            _tmpLanguages = _cursor.getString(9)
                        }
                        val _tmpMixPanelPID: String?
                        if (_cursor.isNull(10)) {
                            _tmpMixPanelPID = null
                        } else {
                            _tmpMixPanelPID = _cursor.getString(10)
                        }
                        val _tmpActivationUUID: String?
                        if (_cursor.isNull(11)) {
                            _tmpActivationUUID = null
                        } else {
                            _tmpActivationUUID = _cursor.getString(11)
                        }
                        val _tmpPrivateKey: String?
                        if (_cursor.isNull(12)) {
                            _tmpPrivateKey = null
                        } else {
                            _tmpPrivateKey = _cursor.getString(12)
                        }
                        val _tmpManifest: String?
                        if (_cursor.isNull(13)) {
                            _tmpManifest = null
                        } else {
                            _tmpManifest = _cursor.getString(13)
                        }
                        val _tmpNodeUrl: String?
                        if (_cursor.isNull(14)) {
                            _tmpNodeUrl = null
                        } else {
                            _tmpNodeUrl = _cursor.getString(14)
                        }
                        val _tmpParentEvent: String?
                        if (_cursor.isNull(15)) {
                            _tmpParentEvent = null
                        } else {
                            _tmpParentEvent = _cursor.getString(15)
                        }
                        val _tmpCategoryId: String?
                        if (_cursor.isNull(16)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _cursor.getString(16)
                        }
                        val _tmpEventDescription: String?
                        if (_cursor.isNull(17)) {
                            _tmpEventDescription = null
                        } else {
                            _tmpEventDescription = _cursor.getString(17)
                        }
                        val _tmpEventSettings: String?
                        if (_cursor.isNull(18)) {
                            _tmpEventSettings = null
                        } else {
                            _tmpEventSettings = _cursor.getString(18)
                        }
                        val _tmpEventConfig: String?
                        if (_cursor.isNull(19)) {
                            _tmpEventConfig = null
                        } else {
                            _tmpEventConfig = _cursor.getString(19)
                        }
                        val _tmpEventActions: String?
                        if (_cursor.isNull(20)) {
                            _tmpEventActions = null
                        } else {
                            _tmpEventActions = _cursor.getString(20)
                        }
                        val _tmpI18n: String?
                        if (_cursor.isNull(21)) {
                            _tmpI18n = null
                        } else {
                            _tmpI18n = _cursor.getString(21)
                        }
                        val _tmpAnalyticsEndpoint: String?
                        if (_cursor.isNull(22)) {
                            _tmpAnalyticsEndpoint = null
                        } else {
                            _tmpAnalyticsEndpoint = _cursor.getString(22)
                        }
                        val _tmpTheme: String?
                        if (_cursor.isNull(23)) {
                            _tmpTheme = null
                        } else {
                            _tmpTheme = _cursor.getString(23)
                        }
                        val _tmpAllNavs: String?
                        if (_cursor.isNull(24)) {
                            _tmpAllNavs = null
                        } else {
                            _tmpAllNavs = _cursor.getString(24)
                        }
                        val _tmpMenuItems: String?
                        if (_cursor.isNull(25)) {
                            _tmpMenuItems = null
                        } else {
                            _tmpMenuItems = _cursor.getString(25)
                        }
                        val _tmpBottomBarItems: String?
                        if (_cursor.isNull(26)) {
                            _tmpBottomBarItems = null
                        } else {
                            _tmpBottomBarItems = _cursor.getString(26)
                        }
                        val _tmpOfflineBannerUrl: String?
                        if (_cursor.isNull(27)) {
                            _tmpOfflineBannerUrl = null
                        } else {
                            _tmpOfflineBannerUrl = _cursor.getString(27)
                        }
                        val _tmpOfflineAgenda: String?
                        if (_cursor.isNull(28)) {
                            _tmpOfflineAgenda = null
                        } else {
                            _tmpOfflineAgenda = _cursor.getString(28)
                        }
                        val _tmpLastOfflineRefreshMillis: Long
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                        val _tmpDynamicExtensions: String?
                        if (_cursor.isNull(30)) {
                            _tmpDynamicExtensions = null
                        } else {
                            _tmpDynamicExtensions = _cursor.getString(30)
                        }
                        val _tmpConfig: String?
                        if (_cursor.isNull(31)) {
                            _tmpConfig = null
                        } else {
                            _tmpConfig = _cursor.getString(31)
                        }
                        val _tmpUser: String?
                        if (_cursor.isNull(32)) {
                            _tmpUser = null
                        } else {
                            _tmpUser = _cursor.getString(32)
                        }
                        val _tmpTimeZoneName: String?
                        if (_cursor.isNull(33)) {
                            _tmpTimeZoneName = null
                        } else {
                            _tmpTimeZoneName = _cursor.getString(33)
                        }
                        val _tmpStage: String?
                        if (_cursor.isNull(34)) {
                            _tmpStage = null
                        } else {
                            _tmpStage = _cursor.getString(34)
                        }
                        val _tmpActiveEvent: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(35)
                        _tmpActiveEvent = _tmp_3 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(36)
                        _tmpIsActivationStoryboardChecked = _tmp_4 != 0
                        val _tmpStreamID3Enabled: String?
                        if (_cursor.isNull(37)) {
                            _tmpStreamID3Enabled = null
                        } else {
                            _tmpStreamID3Enabled = _cursor.getString(37)
                        }
                        val _tmpAnonymizedPid: String?
                        if (_cursor.isNull(38)) {
                            _tmpAnonymizedPid = null
                        } else {
                            _tmpAnonymizedPid = _cursor.getString(38)
                        }
                        _item = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, Converters.stringToList(_tmpLanguages), _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, Converters.stringToMap(_tmpManifest), _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, Converters.stringToMap(_tmpEventDescription), Converters.stringToMap(_tmpEventSettings), Converters.stringToMap(_tmpEventConfig), Converters.stringToMap(_tmpEventActions), Converters.stringToMap(_tmpI18n), _tmpAnalyticsEndpoint!!, Converters.stringToMap(_tmpTheme), Converters.stringToMap(_tmpAllNavs), Converters.stringToMap(_tmpMenuItems), Converters.stringToMap(_tmpBottomBarItems), _tmpOfflineBannerUrl!!, Converters.stringToMap(_tmpOfflineAgenda), _tmpLastOfflineRefreshMillis, Converters.stringToMap(_tmpDynamicExtensions), Converters.stringToMap(_tmpConfig), Converters.stringToMap(_tmpUser), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, Converters.stringToMap(_tmpStreamID3Enabled), _tmpAnonymizedPid!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Counts events in a one-shot read. As with COUNT() in getAccountsCount, an empty table gives
     * 0.
     */
    override suspend fun getEventsCount(): Int? {
        val _sql: String = "SELECT COUNT() From events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal?
        if (Build.VERSION.SDK_INT >= 16) {
            _cancellationSignal = createCancellationSignal()
        } else {
            _cancellationSignal = null
        }
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
            public override fun call(): Int? {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Looks up one event by eid and pid. A null argument is bound as NULL, which no equality
     * comparison matches, so it produces null. The statement is bound here and then handed on.
     */
    override suspend fun getEvent(eid: String?, pid: String?): PrireRoEvent? {
        val _sql: String = "SELECT * From events WHERE eid = ? AND pid = ?"
        // Two placeholders: eid at index 1 and pid at index 2.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (eid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, eid)
        }
        _argIndex = 2
        if (pid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, pid)
        }
        val _cancellationSignal: CancellationSignal?
        if (Build.VERSION.SDK_INT >= 16) {
            _cancellationSignal = createCancellationSignal()
        } else {
            _cancellationSignal = null
        }
        // The bound statement and this DAO go to IsWorkManagerInitializedClosure26, whose call
        // produces the result on Room's query executor. The cancellation signal is passed
        // alongside, as in the other one-shot reads.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, IsWorkManagerInitializedClosure26(this, _statement))
    }

    /**
     * Returns the event stored with activeEvent = 1, or null when there is none. Only the first
     * row is mapped. If several rows carry the flag, which one comes back is not fixed, because
     * the query has no ORDER BY.
     */
    override suspend fun getActiveEvent(): PrireRoEvent? {
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE activeEvent = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal?
        if (Build.VERSION.SDK_INT >= 16) {
            _cancellationSignal = createCancellationSignal()
        } else {
            _cancellationSignal = null
        }
        // One-shot read with a cancellation signal, run outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<PrireRoEvent?> {
            public override fun call(): PrireRoEvent? {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    val _result: PrireRoEvent?
                    if (_cursor.moveToFirst()) {
                        val _tmpEid: String?
                        if (_cursor.isNull(0)) {
                            _tmpEid = null
                        } else {
                            _tmpEid = _cursor.getString(0)
                        }
                        val _tmpPid: String?
                        if (_cursor.isNull(1)) {
                            _tmpPid = null
                        } else {
                            _tmpPid = _cursor.getString(1)
                        }
                        val _tmpAppEIDPID: String?
                        if (_cursor.isNull(2)) {
                            _tmpAppEIDPID = null
                        } else {
                            _tmpAppEIDPID = _cursor.getString(2)
                        }
                        val _tmpActCode: String?
                        if (_cursor.isNull(3)) {
                            _tmpActCode = null
                        } else {
                            _tmpActCode = _cursor.getString(3)
                        }
                        val _tmpAuthKey: String?
                        if (_cursor.isNull(4)) {
                            _tmpAuthKey = null
                        } else {
                            _tmpAuthKey = _cursor.getString(4)
                        }
                        val _tmpImgUrl: String?
                        if (_cursor.isNull(5)) {
                            _tmpImgUrl = null
                        } else {
                            _tmpImgUrl = _cursor.getString(5)
                        }
                        val _tmpIsActivating: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(6)
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(7)
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(8)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: String?
                        if (_cursor.isNull(9)) {
                            _tmpLanguages = null
                        } else {
                            _tmpLanguages = _cursor.getString(9)
                        }
                        val _tmpMixPanelPID: String?
                        if (_cursor.isNull(10)) {
                            _tmpMixPanelPID = null
                        } else {
                            _tmpMixPanelPID = _cursor.getString(10)
                        }
                        val _tmpActivationUUID: String?
                        if (_cursor.isNull(11)) {
                            _tmpActivationUUID = null
                        } else {
                            _tmpActivationUUID = _cursor.getString(11)
                        }
                        val _tmpPrivateKey: String?
                        if (_cursor.isNull(12)) {
                            _tmpPrivateKey = null
                        } else {
                            _tmpPrivateKey = _cursor.getString(12)
                        }
                        val _tmpManifest: String?
                        if (_cursor.isNull(13)) {
                            _tmpManifest = null
                        } else {
                            _tmpManifest = _cursor.getString(13)
                        }
                        val _tmpNodeUrl: String?
                        if (_cursor.isNull(14)) {
                            _tmpNodeUrl = null
                        } else {
                            _tmpNodeUrl = _cursor.getString(14)
                        }
                        val _tmpParentEvent: String?
                        if (_cursor.isNull(15)) {
                            _tmpParentEvent = null
                        } else {
                            _tmpParentEvent = _cursor.getString(15)
                        }
                        val _tmpCategoryId: String?
                        if (_cursor.isNull(16)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _cursor.getString(16)
                        }
                        val _tmpEventDescription: String?
                        if (_cursor.isNull(17)) {
                            _tmpEventDescription = null
                        } else {
                            _tmpEventDescription = _cursor.getString(17)
                        }
                        val _tmpEventSettings: String?
                        if (_cursor.isNull(18)) {
                            _tmpEventSettings = null
                        } else {
                            _tmpEventSettings = _cursor.getString(18)
                        }
                        val _tmpEventConfig: String?
                        if (_cursor.isNull(19)) {
                            _tmpEventConfig = null
                        } else {
                            _tmpEventConfig = _cursor.getString(19)
                        }
                        val _tmpEventActions: String?
                        if (_cursor.isNull(20)) {
                            _tmpEventActions = null
                        } else {
                            _tmpEventActions = _cursor.getString(20)
                        }
                        val _tmpI18n: String?
                        if (_cursor.isNull(21)) {
                            _tmpI18n = null
                        } else {
                            _tmpI18n = _cursor.getString(21)
                        }
                        val _tmpAnalyticsEndpoint: String?
                        if (_cursor.isNull(22)) {
                            _tmpAnalyticsEndpoint = null
                        } else {
                            _tmpAnalyticsEndpoint = _cursor.getString(22)
                        }
                        val _tmpTheme: String?
                        if (_cursor.isNull(23)) {
                            _tmpTheme = null
                        } else {
                            _tmpTheme = _cursor.getString(23)
                        }
                        val _tmpAllNavs: String?
                        if (_cursor.isNull(24)) {
                            _tmpAllNavs = null
                        } else {
                            _tmpAllNavs = _cursor.getString(24)
                        }
                        val _tmpMenuItems: String?
                        if (_cursor.isNull(25)) {
                            _tmpMenuItems = null
                        } else {
                            _tmpMenuItems = _cursor.getString(25)
                        }
                        val _tmpBottomBarItems: String?
                        if (_cursor.isNull(26)) {
                            _tmpBottomBarItems = null
                        } else {
                            _tmpBottomBarItems = _cursor.getString(26)
                        }
                        val _tmpOfflineBannerUrl: String?
                        if (_cursor.isNull(27)) {
                            _tmpOfflineBannerUrl = null
                        } else {
                            _tmpOfflineBannerUrl = _cursor.getString(27)
                        }
                        val _tmpOfflineAgenda: String?
                        if (_cursor.isNull(28)) {
                            _tmpOfflineAgenda = null
                        } else {
                            _tmpOfflineAgenda = _cursor.getString(28)
                        }
                        val _tmpLastOfflineRefreshMillis: Long
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                        val _tmpDynamicExtensions: String?
                        if (_cursor.isNull(30)) {
                            _tmpDynamicExtensions = null
                        } else {
                            _tmpDynamicExtensions = _cursor.getString(30)
                        }
                        val _tmpConfig: String?
                        if (_cursor.isNull(31)) {
                            _tmpConfig = null
                        } else {
                            _tmpConfig = _cursor.getString(31)
                        }
                        val _tmpUser: String?
                        if (_cursor.isNull(32)) {
                            _tmpUser = null
                        } else {
                            _tmpUser = _cursor.getString(32)
                        }
                        val _tmpTimeZoneName: String?
                        if (_cursor.isNull(33)) {
                            _tmpTimeZoneName = null
                        } else {
                            _tmpTimeZoneName = _cursor.getString(33)
                        }
                        val _tmpStage: String?
                        if (_cursor.isNull(34)) {
                            _tmpStage = null
                        } else {
                            _tmpStage = _cursor.getString(34)
                        }
                        val _tmpActiveEvent: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(35)
                        // Always true for a row returned by this query, since the filter selects
                        // only activeEvent = 1.
                        _tmpActiveEvent = _tmp_3 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(36)
                        _tmpIsActivationStoryboardChecked = _tmp_4 != 0
                        val _tmpStreamID3Enabled: String?
                        if (_cursor.isNull(37)) {
                            _tmpStreamID3Enabled = null
                        } else {
                            _tmpStreamID3Enabled = _cursor.getString(37)
                        }
                        val _tmpAnonymizedPid: String?
                        if (_cursor.isNull(38)) {
                            _tmpAnonymizedPid = null
                        } else {
                            _tmpAnonymizedPid = _cursor.getString(38)
                        }
                        // Same constructor mapping and !! rules as getEvents, applied to the first
                        // row only.
                        _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, Converters.stringToList(_tmpLanguages), _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, Converters.stringToMap(_tmpManifest), _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, Converters.stringToMap(_tmpEventDescription), Converters.stringToMap(_tmpEventSettings), Converters.stringToMap(_tmpEventConfig), Converters.stringToMap(_tmpEventActions), Converters.stringToMap(_tmpI18n), _tmpAnalyticsEndpoint!!, Converters.stringToMap(_tmpTheme), Converters.stringToMap(_tmpAllNavs), Converters.stringToMap(_tmpMenuItems), Converters.stringToMap(_tmpBottomBarItems), _tmpOfflineBannerUrl!!, Converters.stringToMap(_tmpOfflineAgenda), _tmpLastOfflineRefreshMillis, Converters.stringToMap(_tmpDynamicExtensions), Converters.stringToMap(_tmpConfig), Converters.stringToMap(_tmpUser), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, Converters.stringToMap(_tmpStreamID3Enabled), _tmpAnonymizedPid!!)
                    } else {
                        // When no event is flagged, the result is null rather than an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * LiveData version of getActiveEvent. While the LiveData has observers, the invalidation
     * tracker re-runs computeFunction after changes to events and posts the first flagged event or
     * null.
     */
    override fun observeActiveEvent(): LiveData<PrireRoEvent?> {
        val _sql: String = "SELECT `events`.`eid` AS `eid`, `events`.`pid` AS `pid`, `events`.`appEIDPID` AS `appEIDPID`, `events`.`actCode` AS `actCode`, `events`.`authKey` AS `authKey`, `events`.`imgUrl` AS `imgUrl`, `events`.`isActivating` AS `isActivating`, `events`.`isInvitation` AS `isInvitation`, `events`.`isTestEvent` AS `isTestEvent`, `events`.`languages` AS `languages`, `events`.`mixPanelPID` AS `mixPanelPID`, `events`.`activationUUID` AS `activationUUID`, `events`.`privateKey` AS `privateKey`, `events`.`manifest` AS `manifest`, `events`.`nodeUrl` AS `nodeUrl`, `events`.`parentEvent` AS `parentEvent`, `events`.`categoryId` AS `categoryId`, `events`.`eventDescription` AS `eventDescription`, `events`.`eventSettings` AS `eventSettings`, `events`.`eventConfig` AS `eventConfig`, `events`.`eventActions` AS `eventActions`, `events`.`i18n` AS `i18n`, `events`.`analyticsEndpoint` AS `analyticsEndpoint`, `events`.`theme` AS `theme`, `events`.`allNavs` AS `allNavs`, `events`.`menuItems` AS `menuItems`, `events`.`bottomBarItems` AS `bottomBarItems`, `events`.`offlineBannerUrl` AS `offlineBannerUrl`, `events`.`offlineAgenda` AS `offlineAgenda`, `events`.`lastOfflineRefreshMillis` AS `lastOfflineRefreshMillis`, `events`.`dynamicExtensions` AS `dynamicExtensions`, `events`.`config` AS `config`, `events`.`user` AS `user`, `events`.`timeZoneName` AS `timeZoneName`, `events`.`stage` AS `stage`, `events`.`activeEvent` AS `activeEvent`, `events`.`isActivationStoryboardChecked` AS `isActivationStoryboardChecked`, `events`.`streamID3Enabled` AS `streamID3Enabled`, `events`.`anonymizedPid` AS `anonymizedPid` From events WHERE activeEvent = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Tables the tracker watches for this LiveData. Only changes to events trigger a
        // recompute.
        val tableNames: Array<String> = arrayOf("events")
        // The Callable that runs on every recompute. Like the Flow queries, all runs read from one
        // shared statement.
        val computeFunction = object : Callable<PrireRoEvent?> {
            public override fun call(): PrireRoEvent? {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    val _result: PrireRoEvent?
                    if (_cursor.moveToFirst()) {
                        val _tmpEid: String?
                        if (_cursor.isNull(0)) {
                            _tmpEid = null
                        } else {
                            _tmpEid = _cursor.getString(0)
                        }
                        val _tmpPid: String?
                        if (_cursor.isNull(1)) {
                            _tmpPid = null
                        } else {
                            _tmpPid = _cursor.getString(1)
                        }
                        val _tmpAppEIDPID: String?
                        if (_cursor.isNull(2)) {
                            _tmpAppEIDPID = null
                        } else {
                            _tmpAppEIDPID = _cursor.getString(2)
                        }
                        val _tmpActCode: String?
                        if (_cursor.isNull(3)) {
                            _tmpActCode = null
                        } else {
                            _tmpActCode = _cursor.getString(3)
                        }
                        val _tmpAuthKey: String?
                        if (_cursor.isNull(4)) {
                            _tmpAuthKey = null
                        } else {
                            _tmpAuthKey = _cursor.getString(4)
                        }
                        val _tmpImgUrl: String?
                        if (_cursor.isNull(5)) {
                            _tmpImgUrl = null
                        } else {
                            _tmpImgUrl = _cursor.getString(5)
                        }
                        val _tmpIsActivating: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(6)
                        _tmpIsActivating = _tmp != 0
                        val _tmpIsInvitation: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(7)
                        _tmpIsInvitation = _tmp_1 != 0
                        val _tmpIsTestEvent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(8)
                        _tmpIsTestEvent = _tmp_2 != 0
                        val _tmpLanguages: String?
                        if (_cursor.isNull(9)) {
                            _tmpLanguages = null
                        } else {
                            _tmpLanguages = _cursor.getString(9)
                        }
                        val _tmpMixPanelPID: String?
                        if (_cursor.isNull(10)) {
                            _tmpMixPanelPID = null
                        } else {
                            _tmpMixPanelPID = _cursor.getString(10)
                        }
                        val _tmpActivationUUID: String?
                        if (_cursor.isNull(11)) {
                            _tmpActivationUUID = null
                        } else {
                            _tmpActivationUUID = _cursor.getString(11)
                        }
                        val _tmpPrivateKey: String?
                        if (_cursor.isNull(12)) {
                            _tmpPrivateKey = null
                        } else {
                            _tmpPrivateKey = _cursor.getString(12)
                        }
                        val _tmpManifest: String?
                        if (_cursor.isNull(13)) {
                            _tmpManifest = null
                        } else {
                            _tmpManifest = _cursor.getString(13)
                        }
                        val _tmpNodeUrl: String?
                        if (_cursor.isNull(14)) {
                            _tmpNodeUrl = null
                        } else {
                            _tmpNodeUrl = _cursor.getString(14)
                        }
                        val _tmpParentEvent: String?
                        if (_cursor.isNull(15)) {
                            _tmpParentEvent = null
                        } else {
                            _tmpParentEvent = _cursor.getString(15)
                        }
                        val _tmpCategoryId: String?
                        if (_cursor.isNull(16)) {
                            _tmpCategoryId = null
                        } else {
                            _tmpCategoryId = _cursor.getString(16)
                        }
                        val _tmpEventDescription: String?
                        if (_cursor.isNull(17)) {
                            _tmpEventDescription = null
                        } else {
                            _tmpEventDescription = _cursor.getString(17)
                        }
                        val _tmpEventSettings: String?
                        if (_cursor.isNull(18)) {
                            _tmpEventSettings = null
                        } else {
                            _tmpEventSettings = _cursor.getString(18)
                        }
                        val _tmpEventConfig: String?
                        if (_cursor.isNull(19)) {
                            _tmpEventConfig = null
                        } else {
                            _tmpEventConfig = _cursor.getString(19)
                        }
                        val _tmpEventActions: String?
                        if (_cursor.isNull(20)) {
                            _tmpEventActions = null
                        } else {
                            _tmpEventActions = _cursor.getString(20)
                        }
                        val _tmpI18n: String?
                        if (_cursor.isNull(21)) {
                            _tmpI18n = null
                        } else {
                            _tmpI18n = _cursor.getString(21)
                        }
                        val _tmpAnalyticsEndpoint: String?
                        if (_cursor.isNull(22)) {
                            _tmpAnalyticsEndpoint = null
                        } else {
                            _tmpAnalyticsEndpoint = _cursor.getString(22)
                        }
                        val _tmpTheme: String?
                        if (_cursor.isNull(23)) {
                            _tmpTheme = null
                        } else {
                            _tmpTheme = _cursor.getString(23)
                        }
                        val _tmpAllNavs: String?
                        if (_cursor.isNull(24)) {
                            _tmpAllNavs = null
                        } else {
                            _tmpAllNavs = _cursor.getString(24)
                        }
                        val _tmpMenuItems: String?
                        if (_cursor.isNull(25)) {
                            _tmpMenuItems = null
                        } else {
                            _tmpMenuItems = _cursor.getString(25)
                        }
                        val _tmpBottomBarItems: String?
                        if (_cursor.isNull(26)) {
                            _tmpBottomBarItems = null
                        } else {
                            _tmpBottomBarItems = _cursor.getString(26)
                        }
                        val _tmpOfflineBannerUrl: String?
                        if (_cursor.isNull(27)) {
                            _tmpOfflineBannerUrl = null
                        } else {
                            _tmpOfflineBannerUrl = _cursor.getString(27)
                        }
                        val _tmpOfflineAgenda: String?
                        if (_cursor.isNull(28)) {
                            _tmpOfflineAgenda = null
                        } else {
                            _tmpOfflineAgenda = _cursor.getString(28)
                        }
                        val _tmpLastOfflineRefreshMillis: Long
                        _tmpLastOfflineRefreshMillis = _cursor.getLong(29)
                        val _tmpDynamicExtensions: String?
                        if (_cursor.isNull(30)) {
                            _tmpDynamicExtensions = null
                        } else {
                            _tmpDynamicExtensions = _cursor.getString(30)
                        }
                        val _tmpConfig: String?
                        if (_cursor.isNull(31)) {
                            _tmpConfig = null
                        } else {
                            _tmpConfig = _cursor.getString(31)
                        }
                        val _tmpUser: String?
                        if (_cursor.isNull(32)) {
                            _tmpUser = null
                        } else {
                            _tmpUser = _cursor.getString(32)
                        }
                        val _tmpTimeZoneName: String?
                        if (_cursor.isNull(33)) {
                            _tmpTimeZoneName = null
                        } else {
                            _tmpTimeZoneName = _cursor.getString(33)
                        }
                        val _tmpStage: String?
                        if (_cursor.isNull(34)) {
                            _tmpStage = null
                        } else {
                            _tmpStage = _cursor.getString(34)
                        }
                        val _tmpActiveEvent: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(35)
                        _tmpActiveEvent = _tmp_3 != 0
                        val _tmpIsActivationStoryboardChecked: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(36)
                        _tmpIsActivationStoryboardChecked = _tmp_4 != 0
                        val _tmpStreamID3Enabled: String?
                        if (_cursor.isNull(37)) {
                            _tmpStreamID3Enabled = null
                        } else {
                            _tmpStreamID3Enabled = _cursor.getString(37)
                        }
                        val _tmpAnonymizedPid: String?
                        if (_cursor.isNull(38)) {
                            _tmpAnonymizedPid = null
                        } else {
                            _tmpAnonymizedPid = _cursor.getString(38)
                        }
                        _result = PrireRoEvent(_tmpEid!!, _tmpPid!!, _tmpAppEIDPID!!, _tmpActCode!!, _tmpAuthKey!!, _tmpImgUrl!!, _tmpIsActivating, _tmpIsInvitation, _tmpIsTestEvent, Converters.stringToList(_tmpLanguages), _tmpMixPanelPID!!, _tmpActivationUUID!!, _tmpPrivateKey!!, Converters.stringToMap(_tmpManifest), _tmpNodeUrl!!, _tmpParentEvent!!, _tmpCategoryId!!, Converters.stringToMap(_tmpEventDescription), Converters.stringToMap(_tmpEventSettings), Converters.stringToMap(_tmpEventConfig), Converters.stringToMap(_tmpEventActions), Converters.stringToMap(_tmpI18n), _tmpAnalyticsEndpoint!!, Converters.stringToMap(_tmpTheme), Converters.stringToMap(_tmpAllNavs), Converters.stringToMap(_tmpMenuItems), Converters.stringToMap(_tmpBottomBarItems), _tmpOfflineBannerUrl!!, Converters.stringToMap(_tmpOfflineAgenda), _tmpLastOfflineRefreshMillis, Converters.stringToMap(_tmpDynamicExtensions), Converters.stringToMap(_tmpConfig), Converters.stringToMap(_tmpUser), _tmpTimeZoneName!!, _tmpStage!!, _tmpActiveEvent, _tmpIsActivationStoryboardChecked, Converters.stringToMap(_tmpStreamID3Enabled), _tmpAnonymizedPid!!)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Releases the statement once the Callable is collected, after the LiveData no longer
            // holds it.
            protected fun finalize() {
                _statement.release()
            }
        }
        // createLiveData checks that every observed table is known to the tracker
        return __db.invalidationTracker.createLiveData(tableNames, false, computeFunction)
    }

    /**
     * Reads the stored analytics list for one appEidPid, or null when no row matches. A null
     * argument is bound as NULL and therefore matches nothing.
     */
    override suspend fun getAnalyticsEvents(appEidPid: String?): AnalyticsEventsEntity? {
        // The WHERE clause spells the column appEIDPID, while the insert and the name lookup below
        // use appEidPid. SQLite resolves column names regardless of case, so both refer to the
        // same column.
        val _sql: String = "SELECT * From analytics_events WHERE appEIDPID = ?"
        // One argument, bound at index 1.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (appEidPid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, appEidPid)
        }
        val _cancellationSignal: CancellationSignal?
        if (Build.VERSION.SDK_INT >= 16) {
            _cancellationSignal = createCancellationSignal()
        } else {
            _cancellationSignal = null
        }
        // false keeps this single SELECT outside a transaction, and the signal lets a cancelled
        // coroutine cancel it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<AnalyticsEventsEntity?> {
            public override fun call(): AnalyticsEventsEntity? {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    // Columns are looked up by name because the query uses SELECT *.
                    val _cursorIndexOfAppEidPid: Int = getColumnIndexOrThrow(_cursor, "appEidPid")
                    val _cursorIndexOfEvents: Int = getColumnIndexOrThrow(_cursor, "events")
                    val _result: AnalyticsEventsEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpAppEidPid: String?
                        if (_cursor.isNull(_cursorIndexOfAppEidPid)) {
                            _tmpAppEidPid = null
                        } else {
                            _tmpAppEidPid = _cursor.getString(_cursorIndexOfAppEidPid)
                        }
                        val _tmpEvents: List<Map<String, Any>>
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvents)
                        }
                        // Parses the JSON text into a List<Map<String, Any>>, using an anonymous
                        // TypeReference to carry the full generic type. Malformed text throws a
                        // Jackson exception out of call, and the read fails.
                        _tmpEvents = JsonUtils.objectMapper().readValue(_tmp, object : TypeReference<List<Map<String, Any>>>() {})
                        // The row becomes an AnalyticsEventsEntity holding the key and the parsed
                        // list.
                        _result = AnalyticsEventsEntity(_tmpAppEidPid, _tmpEvents)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Observes the pid values blocked under one appEidPid. The argument is bound once and the
     * query re-runs after changes to blocked_users. A null id is bound as NULL, which matches no
     * row, so the Flow emits an empty list.
     */
    override fun getBlockedUsers(id: String?): Flow<List<String>> {
        // Only the pid column is selected, so the loop reads cursor position 0.
        val _sql: String = "SELECT pid From blocked_users WHERE appEidPid = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        // The Flow re-runs only for changes to blocked_users, always with the id bound above.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("blocked_users"), object : Callable<List<String>> {
            @Suppress("UNCHECKED_CAST")
            public override fun call(): List<String> {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    // One entry per matching row, in the order SQLite returns them. No matches
                    // give an empty list.
                    val _result: MutableList<String?> = ArrayList<String?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: String?
                        if (_cursor.isNull(0)) {
                            _item = null
                        } else {
                            _item = _cursor.getString(0)
                        }
                        _result.add(_item)
                    }
                    return _result as List<String>
                } finally {
                    _cursor.close()
                }
            }

            // Same deferred release as the other Flow queries: the statement goes back to the pool
            // only when this Callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Reads the uuid map for one appEidPid once, returning null when no row matches.
     */
    override suspend fun getContentUuids(appEidPid: String?): ContentUuidsEntity? {
        // As in getAnalyticsEvents, appEIDPID in the WHERE clause names the same column that the
        // insert writes as appEidPid.
        val _sql: String = "SELECT * From content_uuids WHERE appEIDPID = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (appEidPid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, appEidPid)
        }
        val _cancellationSignal: CancellationSignal?
        if (Build.VERSION.SDK_INT >= 16) {
            _cancellationSignal = createCancellationSignal()
        } else {
            _cancellationSignal = null
        }
        // Runs the read on Room's query executor without a transaction, and cancels the signal if
        // the coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentUuidsEntity?> {
            public override fun call(): ContentUuidsEntity? {
                val _cursor: Cursor = __db.query(_statement, null)
                try {
                    val _cursorIndexOfAppEidPid: Int = getColumnIndexOrThrow(_cursor, "appEidPid")
                    val _cursorIndexOfUuids: Int = getColumnIndexOrThrow(_cursor, "uuids")
                    val _result: ContentUuidsEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpAppEidPid: String?
                        if (_cursor.isNull(_cursorIndexOfAppEidPid)) {
                            _tmpAppEidPid = null
                        } else {
                            _tmpAppEidPid = _cursor.getString(_cursorIndexOfAppEidPid)
                        }
                        val _tmpUuids: Map<String, String>
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfUuids)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfUuids)
                        }
                        // Parses the JSON object into Map<String, String>. Malformed text throws
                        // out of call, and the read fails.
                        _tmpUuids = JsonUtils.objectMapper().readValue(_tmp, object : TypeReference<Map<String, String>>() {})
                        _result = ContentUuidsEntity(_tmpAppEidPid, _tmpUuids)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Companion holding the dependency list for this DAO.
     */
    companion object {
        /**
         * dependencies returns an empty list, so this DAO declares no extra classes to be
         * supplied.
         */
        @JvmStatic
        public fun dependencies(): List<Class<*>> {
            return emptyList<Class<*>>()
        }
    }
}
