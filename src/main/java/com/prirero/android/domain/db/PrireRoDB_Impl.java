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

/**
 * Schema version 1; the identity hash written to room_master_table must match the one passed to
 * RoomOpenHelper, or opening fails validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrireRoDB_Impl extends PrireRoDB {
  private volatile UploadWorkerDao _uploadWorkerDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table here must match onValidateSchema exactly, including nullability and primary
        // key position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uuid` TEXT NOT NULL, `organisation` TEXT, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`uuid` TEXT NOT NULL, `xml` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // Composite key: the same event uuid may appear once per account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`uuid` TEXT NOT NULL, `baseUUID` TEXT, `accountUUID` TEXT NOT NULL, `eventName` TEXT, `displayName` TEXT, `shortDesc` TEXT, `folderName` TEXT, `members` TEXT, `spots` TEXT, `schedule` TEXT, `sessions` TEXT, `gallery` TEXT, PRIMARY KEY(`uuid`, `accountUUID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`accountUUID` TEXT NOT NULL, `eventUuid` TEXT NOT NULL, PRIMARY KEY(`accountUUID`, `eventUuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_events` (`accountUUID` TEXT NOT NULL, `eventUUID` TEXT NOT NULL, `analyticsUUID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `analyticsType` TEXT, `analyticsValue` TEXT, `synchronized` INTEGER NOT NULL, PRIMARY KEY(`accountUUID`, `eventUUID`, `analyticsUUID`))");
        // Only userName is the key, so a name blocked in one event or account cannot be added
        // again for another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_users` (`accountUUID` TEXT NOT NULL, `eventUUID` TEXT NOT NULL, `userName` TEXT NOT NULL, PRIMARY KEY(`userName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_uuids` (`uuid` TEXT NOT NULL, `eventUUID` TEXT, `accountUUID` TEXT, `sdCardPath` TEXT, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash compared on each open.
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
        // Callbacks learn of the wipe after all tables are dropped.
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
        // mDatabase must be set before the invalidation tracker is initialised from it.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(2);
        // The last argument is the column's 1-based position in the primary key, 0 when not part
        // of it.
        _columnsAccounts.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsAccounts.put("organisation", new TableInfo.Column("organisation", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.model.internal.Account).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(2);
        _columnsResponses.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsResponses.put("xml", new TableInfo.Column("xml", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableInfo _existingResponses = TableInfo.read(_db, "responses");
        if (! _infoResponses.equals(_existingResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.model.internal.Response).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(12);
        _columnsEvents.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsEvents.put("baseUUID", new TableInfo.Column("baseUUID", "TEXT", false, 0));
        // accountUUID is second in the events key, after uuid.
        _columnsEvents.put("accountUUID", new TableInfo.Column("accountUUID", "TEXT", true, 2));
        _columnsEvents.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0));
        _columnsEvents.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsEvents.put("shortDesc", new TableInfo.Column("shortDesc", "TEXT", false, 0));
        _columnsEvents.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0));
        _columnsEvents.put("members", new TableInfo.Column("members", "TEXT", false, 0));
        _columnsEvents.put("spots", new TableInfo.Column("spots", "TEXT", false, 0));
        _columnsEvents.put("schedule", new TableInfo.Column("schedule", "TEXT", false, 0));
        _columnsEvents.put("sessions", new TableInfo.Column("sessions", "TEXT", false, 0));
        _columnsEvents.put("gallery", new TableInfo.Column("gallery", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.model.internal.Event).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(2);
        _columnsEventLocks.put("accountUUID", new TableInfo.Column("accountUUID", "TEXT", true, 1));
        _columnsEventLocks.put("eventUuid", new TableInfo.Column("eventUuid", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLocks = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
        final TableInfo _existingEventLocks = TableInfo.read(_db, "event_locks");
        if (! _infoEventLocks.equals(_existingEventLocks)) {
          return new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.model.internal.EventLock).\n"
                  + " Expected:\n" + _infoEventLocks + "\n"
                  + " Found:\n" + _existingEventLocks);
        }
        final HashMap<String, TableInfo.Column> _columnsAnalyticsEvents = new HashMap<String, TableInfo.Column>(7);
        _columnsAnalyticsEvents.put("accountUUID", new TableInfo.Column("accountUUID", "TEXT", true, 1));
        _columnsAnalyticsEvents.put("eventUUID", new TableInfo.Column("eventUUID", "TEXT", true, 2));
        _columnsAnalyticsEvents.put("analyticsUUID", new TableInfo.Column("analyticsUUID", "TEXT", true, 3));
        _columnsAnalyticsEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsAnalyticsEvents.put("analyticsType", new TableInfo.Column("analyticsType", "TEXT", false, 0));
        _columnsAnalyticsEvents.put("analyticsValue", new TableInfo.Column("analyticsValue", "TEXT", false, 0));
        _columnsAnalyticsEvents.put("synchronized", new TableInfo.Column("synchronized", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsEvents = new TableInfo("analytics_events", _columnsAnalyticsEvents, _foreignKeysAnalyticsEvents, _indicesAnalyticsEvents);
        final TableInfo _existingAnalyticsEvents = TableInfo.read(_db, "analytics_events");
        if (! _infoAnalyticsEvents.equals(_existingAnalyticsEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics_events(com.prirero.android.domain.model.internal.AnalyticsEvent).\n"
                  + " Expected:\n" + _infoAnalyticsEvents + "\n"
                  + " Found:\n" + _existingAnalyticsEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockedUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsBlockedUsers.put("accountUUID", new TableInfo.Column("accountUUID", "TEXT", true, 0));
        _columnsBlockedUsers.put("eventUUID", new TableInfo.Column("eventUUID", "TEXT", true, 0));
        _columnsBlockedUsers.put("userName", new TableInfo.Column("userName", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedUsers = new TableInfo("blocked_users", _columnsBlockedUsers, _foreignKeysBlockedUsers, _indicesBlockedUsers);
        final TableInfo _existingBlockedUsers = TableInfo.read(_db, "blocked_users");
        if (! _infoBlockedUsers.equals(_existingBlockedUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "blocked_users(com.prirero.android.domain.model.internal.BlockedUser).\n"
                  + " Expected:\n" + _infoBlockedUsers + "\n"
                  + " Found:\n" + _existingBlockedUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsContentUUIDs = new HashMap<String, TableInfo.Column>(4);
        _columnsContentUUIDs.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsContentUUIDs.put("eventUUID", new TableInfo.Column("eventUUID", "TEXT", false, 0));
        _columnsContentUUIDs.put("accountUUID", new TableInfo.Column("accountUUID", "TEXT", false, 0));
        _columnsContentUUIDs.put("sdCardPath", new TableInfo.Column("sdCardPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentUUIDs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentUUIDs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentUUIDs = new TableInfo("content_uuids", _columnsContentUUIDs, _foreignKeysContentUUIDs, _indicesContentUUIDs);
        final TableInfo _existingContentUUIDs = TableInfo.read(_db, "content_uuids");
        if (! _infoContentUUIDs.equals(_existingContentUUIDs)) {
          return new RoomOpenHelper.ValidationResult(false, "content_uuids(com.prirero.android.domain.model.internal.ContentUUID).\n"
                  + " Expected:\n" + _infoContentUUIDs + "\n"
                  + " Found:\n" + _existingContentUUIDs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "530c23770c8be418725ccf90673a5d03", "c5a2474d9973f90b1d245dc5969f6509");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Table names here must list every table created above, or changes to the missing ones won't
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks","analytics_events","blocked_users","content_uuids");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UploadWorkerDao.class, PrireRoDaoImpl.dependencies());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public final UploadWorkerDao getUploadWorkerDao() {
    // Double-checked locking; the volatile field makes the unsynchronised first read see a fully
    // built DAO.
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
