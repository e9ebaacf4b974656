/*
 * Defines the Room database holding accounts, cached responses, events, event locks, analytics
 * batches, blocked users and content ids, all at schema version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that Room calls to create, drop, validate and open the SQLite file. The
 * table SQL in createAllTables and the expected TableInfo built in onValidateSchema describe the
 * same seven tables and must change together. createInvalidationTracker lists those tables for
 * change notification, and getUploadWorkerDao lazily builds the single DAO over this database.
 */
package com.prirero.android.domain.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import o.UploadWorkerDao;
import o.PrireRoDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrireRoDB_Impl extends PrireRoDB {
  // Cached DAO instance; volatile so a reference written under the lock in getUploadWorkerDao is
  // seen fully built by threads that read it without locking.
  private volatile UploadWorkerDao _uploadWorkerDao;

  // Called by Room when the database is built; returns a SupportSQLiteOpenHelper whose callback is
  // the RoomOpenHelper below, so every open of the file passes through its create, migrate and
  // validate hooks.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; a file at a lower version triggers
    // migration, and with no migration path Room may fall back to dropAllTables followed by
    // createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op when the table is already there. In accounts
        // only id is the key; expired and maxRefreshDelay are INTEGER NOT NULL while the other
        // text columns allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
        // Composite key: a cached response is unique per endPoint, paramsHash and appEIDPID
        // together, so the same endpoint with a different parameter hash, or for a different
        // appEIDPID, gets its own row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `paramsHash`, `appEIDPID`))");
        // Every one of the 39 event columns is NOT NULL, so a row needs all of them, and appEIDPID
        // alone is the key, giving at most one event row per value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `eventActions` TEXT NOT NULL, `i18n` TEXT NOT NULL, `analyticsEndpoint` TEXT NOT NULL, `theme` TEXT NOT NULL, `allNavs` TEXT NOT NULL, `menuItems` TEXT NOT NULL, `bottomBarItems` TEXT NOT NULL, `offlineBannerUrl` TEXT NOT NULL, `offlineAgenda` TEXT NOT NULL, `lastOfflineRefreshMillis` INTEGER NOT NULL, `dynamicExtensions` TEXT NOT NULL, `config` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
        // id is an AUTOINCREMENT rowid, so SQLite assigns it and never reuses a value from a
        // deleted row; appEIDPID is not unique here, so several lock rows may share one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT)");
        // One analytics row per appEidPid, with all its events held in a single text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))");
        // Keyed on the pair, so a pid can appear once per appEidPid; a second identical insert
        // hits the key constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_users` (`appEidPid` TEXT NOT NULL, `pid` TEXT NOT NULL, PRIMARY KEY(`appEidPid`, `pid`))");
        // Like analytics_events, one row per appEidPid holding all its ids as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_uuids` (`appEidPid` TEXT NOT NULL, `uuids` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))");
        // Room's bookkeeping table: a single fixed row holds the identity hash, which Room
        // compares on open against the hash it expects, refusing to open on a mismatch. INSERT OR
        // REPLACE overwrites that row after a drop-and-recreate, since dropAllTables leaves this
        // table in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '530c23770c8be418725ccf90673a5d03')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `responses`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `event_locks`");
        _db.execSQL("DROP TABLE IF EXISTS `analytics_events`");
        _db.execSQL("DROP TABLE IF EXISTS `blocked_users`");
        _db.execSQL("DROP TABLE IF EXISTS `content_uuids`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and change tracking set up first, so registered callbacks run
        // against a fully initialised instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs; none of the seven tables
        // is FTS, matching the empty shadow-table map in createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are name, declared type, not-null flag and 1-based position in the
        // primary key, with 0 meaning not part of it; here only id carries 1.
        _columnsAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsAccounts.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsAccounts.put("branding", new TableInfo.Column("branding", "TEXT", false, 0));
        _columnsAccounts.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0));
        _columnsAccounts.put("credentials", new TableInfo.Column("credentials", "TEXT", false, 0));
        _columnsAccounts.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0));
        _columnsAccounts.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0));
        _columnsAccounts.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0));
        _columnsAccounts.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0));
        _columnsAccounts.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0));
        _columnsAccounts.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        // Empty foreign-key and index sets: the expected table declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        // TableInfo.read inspects the table as it exists in the file, so a table changed by a
        // migration is compared as it ended up.
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        // Any difference in columns, types, nullability or key positions makes the two unequal and
        // stops validation here.
        if (! _infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // Key positions follow the PRIMARY KEY clause, not the column order: with PRIMARY
        // KEY(endPoint, paramsHash, appEIDPID), endPoint is 1, paramsHash 2 and appEIDPID 3, even
        // though appEIDPID is declared second in the table.
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(4);
        _columnsResponses.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1));
        _columnsResponses.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 3));
        _columnsResponses.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 2));
        _columnsResponses.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableInfo _existingResponses = TableInfo.read(_db, "responses");
        if (! _infoResponses.equals(_existingResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "responses(o.ResponseEntity).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        // All 39 entries are not-null and only appEIDPID has key position 1, mirroring the CREATE
        // statement; adding an event column means adding it in both places.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(39);
        _columnsEvents.put("eid", new TableInfo.Column("eid", "TEXT", true, 0));
        _columnsEvents.put("pid", new TableInfo.Column("pid", "TEXT", true, 0));
        _columnsEvents.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1));
        _columnsEvents.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0));
        _columnsEvents.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0));
        _columnsEvents.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0));
        _columnsEvents.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0));
        _columnsEvents.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0));
        _columnsEvents.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0));
        _columnsEvents.put("languages", new TableInfo.Column("languages", "TEXT", true, 0));
        _columnsEvents.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0));
        _columnsEvents.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0));
        _columnsEvents.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0));
        _columnsEvents.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0));
        _columnsEvents.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0));
        _columnsEvents.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0));
        _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0));
        _columnsEvents.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0));
        _columnsEvents.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0));
        _columnsEvents.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0));
        _columnsEvents.put("eventActions", new TableInfo.Column("eventActions", "TEXT", true, 0));
        _columnsEvents.put("i18n", new TableInfo.Column("i18n", "TEXT", true, 0));
        _columnsEvents.put("analyticsEndpoint", new TableInfo.Column("analyticsEndpoint", "TEXT", true, 0));
        _columnsEvents.put("theme", new TableInfo.Column("theme", "TEXT", true, 0));
        _columnsEvents.put("allNavs", new TableInfo.Column("allNavs", "TEXT", true, 0));
        _columnsEvents.put("menuItems", new TableInfo.Column("menuItems", "TEXT", true, 0));
        _columnsEvents.put("bottomBarItems", new TableInfo.Column("bottomBarItems", "TEXT", true, 0));
        _columnsEvents.put("offlineBannerUrl", new TableInfo.Column("offlineBannerUrl", "TEXT", true, 0));
        _columnsEvents.put("offlineAgenda", new TableInfo.Column("offlineAgenda", "TEXT", true, 0));
        _columnsEvents.put("lastOfflineRefreshMillis", new TableInfo.Column("lastOfflineRefreshMillis", "INTEGER", true, 0));
        _columnsEvents.put("dynamicExtensions", new TableInfo.Column("dynamicExtensions", "TEXT", true, 0));
        _columnsEvents.put("config", new TableInfo.Column("config", "TEXT", true, 0));
        _columnsEvents.put("user", new TableInfo.Column("user", "TEXT", true, 0));
        _columnsEvents.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0));
        _columnsEvents.put("stage", new TableInfo.Column("stage", "TEXT", true, 0));
        _columnsEvents.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0));
        _columnsEvents.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0));
        _columnsEvents.put("streamID3Enabled", new TableInfo.Column("streamID3Enabled", "TEXT", true, 0));
        _columnsEvents.put("anonymizedPid", new TableInfo.Column("anonymizedPid", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // id's key position 1 matches the INTEGER PRIMARY KEY; code is the one nullable column.
        final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(5);
        _columnsEventLocks.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEventLocks.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0));
        _columnsEventLocks.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0));
        _columnsEventLocks.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0));
        _columnsEventLocks.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLocks = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
        final TableInfo _existingEventLocks = TableInfo.read(_db, "event_locks");
        if (! _infoEventLocks.equals(_existingEventLocks)) {
          return new RoomOpenHelper.ValidationResult(false, "event_locks(livestream.DBEventLock).\n"
                  + " Expected:\n" + _infoEventLocks + "\n"
                  + " Found:\n" + _existingEventLocks);
        }
        final HashMap<String, TableInfo.Column> _columnsAnalyticsEvents = new HashMap<String, TableInfo.Column>(2);
        _columnsAnalyticsEvents.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1));
        _columnsAnalyticsEvents.put("events", new TableInfo.Column("events", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsEvents = new TableInfo("analytics_events", _columnsAnalyticsEvents, _foreignKeysAnalyticsEvents, _indicesAnalyticsEvents);
        final TableInfo _existingAnalyticsEvents = TableInfo.read(_db, "analytics_events");
        if (! _infoAnalyticsEvents.equals(_existingAnalyticsEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics_events(o.AnalyticsEventsEntity).\n"
                  + " Expected:\n" + _infoAnalyticsEvents + "\n"
                  + " Found:\n" + _existingAnalyticsEvents);
        }
        // Positions 1 and 2 follow PRIMARY KEY(appEidPid, pid); swapping them would fail
        // validation against a table created in that order.
        final HashMap<String, TableInfo.Column> _columnsBlockedUsers = new HashMap<String, TableInfo.Column>(2);
        _columnsBlockedUsers.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1));
        _columnsBlockedUsers.put("pid", new TableInfo.Column("pid", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedUsers = new TableInfo("blocked_users", _columnsBlockedUsers, _foreignKeysBlockedUsers, _indicesBlockedUsers);
        final TableInfo _existingBlockedUsers = TableInfo.read(_db, "blocked_users");
        if (! _infoBlockedUsers.equals(_existingBlockedUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "blocked_users(o.BlockedUserEntity).\n"
                  + " Expected:\n" + _infoBlockedUsers + "\n"
                  + " Found:\n" + _existingBlockedUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsContentUUIDs = new HashMap<String, TableInfo.Column>(2);
        _columnsContentUUIDs.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1));
        _columnsContentUUIDs.put("uuids", new TableInfo.Column("uuids", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentUUIDs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentUUIDs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentUUIDs = new TableInfo("content_uuids", _columnsContentUUIDs, _foreignKeysContentUUIDs, _indicesContentUUIDs);
        final TableInfo _existingContentUUIDs = TableInfo.read(_db, "content_uuids");
        if (! _infoContentUUIDs.equals(_existingContentUUIDs)) {
          return new RoomOpenHelper.ValidationResult(false, "content_uuids(o.ContentUuidsEntity).\n"
                  + " Expected:\n" + _infoContentUUIDs + "\n"
                  + " Found:\n" + _existingContentUUIDs);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "530c23770c8be418725ccf90673a5d03", "c5a2474d9973f90b1d245dc5969f6509");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(configuration.context);
    // configuration.name is the file name; Room's in-memory builder leaves it null.
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory from the configuration decides the SQLite implementation; the open callback
    // travels with the config, so the delegate's hooks run whichever factory is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty; the seven names are the tables
    // whose writes notify observers, and a new table left off this list would not trigger
    // invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks","analytics_events","blocked_users","content_uuids");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO interface to the converter classes its implementation reports, letting Room
    // check that each converter it needs has been provided.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UploadWorkerDao.class, PrireRoDaoImpl.dependencies());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are defined, so both results are empty and any
    // schema change beyond version 1 needs an explicit Migration or a destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the second null
  // check inside the lock ensures two threads racing past the first check still build only one
  // PrireRoDaoImpl.
  @Override
  public final UploadWorkerDao getUploadWorkerDao() {
    if (_uploadWorkerDao != null) {
      return _uploadWorkerDao;
    } else {
      synchronized(this) {
        if(_uploadWorkerDao == null) {
          _uploadWorkerDao = new PrireRoDaoImpl(this);
        }
        return _uploadWorkerDao;
      }
    }
  }
}
