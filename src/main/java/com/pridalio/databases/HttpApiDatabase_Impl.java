/*
 * Implements HttpApiDatabase with a version 2 schema of two tables, offline and cache. Room gets
 * its SQLite helper from createOpenHelper. The helper's delegate creates the tables in a new file,
 * checks their shape after a migration and wires the invalidation tracker on open. Each DAO getter
 * lazily makes one implementation bound to this database. clearAllTables empties both tables in
 * one transaction and then compacts the file.
 */
package com.pridalio.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pridalio.dao.CacheDao;
import com.pridalio.dao.CacheDao_Impl;
import com.pridalio.dao.OfflineDao;
import com.pridalio.dao.OfflineDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HttpApiDatabase_Impl extends HttpApiDatabase {
  // Cached DAOs, created on first request; volatile so the unlocked fast-path read in the getters
  // sees a fully built object.
  private volatile OfflineDao _offlineDao;

  private volatile CacheDao _cacheDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. Room compares the hash strings with the one recorded in
    // room_master_table, and a mismatch makes the open fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These types and NOT NULL flags must match validateMigration below. With AUTOINCREMENT, a
        // row inserted with a null id gets a new id that is never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `module` TEXT NOT NULL, `url` TEXT NOT NULL, `method` TEXT NOT NULL, `headers` TEXT, `body` TEXT, `processingTime` INTEGER NOT NULL, `attempts` INTEGER, `done` INTEGER, `status` TEXT, `response` TEXT)");
        // cache.id is a plain INTEGER key without AUTOINCREMENT, so a supplied id picks the row;
        // response may not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`id` INTEGER, `response` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa5f3c91f2a8242b00f3fc37724ac0ec\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables go; createAllTables later rewrites the room_master_table row
        // with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `offline`");
        _db.execSQL("DROP TABLE IF EXISTS `cache`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to registered callbacks in list order; the null check covers a
        // database built with none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle and the invalidation tracker are set before user callbacks run, so a callback
        // can already query or observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, NOT NULL flag and primary-key position; 1 marks id
        // as the only key column.
        final HashMap<String, TableInfo.Column> _columnsOffline = new HashMap<String, TableInfo.Column>(11);
        _columnsOffline.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsOffline.put("module", new TableInfo.Column("module", "TEXT", true, 0));
        _columnsOffline.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsOffline.put("method", new TableInfo.Column("method", "TEXT", true, 0));
        _columnsOffline.put("headers", new TableInfo.Column("headers", "TEXT", false, 0));
        _columnsOffline.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsOffline.put("processingTime", new TableInfo.Column("processingTime", "INTEGER", true, 0));
        _columnsOffline.put("attempts", new TableInfo.Column("attempts", "INTEGER", false, 0));
        _columnsOffline.put("done", new TableInfo.Column("done", "INTEGER", false, 0));
        _columnsOffline.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsOffline.put("response", new TableInfo.Column("response", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffline = new TableInfo("offline", _columnsOffline, _foreignKeysOffline, _indicesOffline);
        // The live table is read and compared with the expected shape. Any difference in columns,
        // keys or indices throws, so a bad migration fails at open instead of at query time.
        final TableInfo _existingOffline = TableInfo.read(_db, "offline");
        if (! _infoOffline.equals(_existingOffline)) {
          throw new IllegalStateException("Migration didn't properly handle offline(com.pridalio.entities.Offline).\n"
                  + " Expected:\n" + _infoOffline + "\n"
                  + " Found:\n" + _existingOffline);
        }
        // Same check for cache: id is the nullable key and response is required.
        final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(2);
        _columnsCache.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCache.put("response", new TableInfo.Column("response", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCache = new TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
        final TableInfo _existingCache = TableInfo.read(_db, "cache");
        if (! _infoCache.equals(_existingCache)) {
          throw new IllegalStateException("Migration didn't properly handle cache(com.pridalio.entities.Cache).\n"
                  + " Expected:\n" + _infoCache + "\n"
                  + " Found:\n" + _existingCache);
        }
      }
    }, "fa5f3c91f2a8242b00f3fc37724ac0ec", "928b99313fae0b22658fb9d4dce43a11");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are told when either table changes.
    return new InvalidationTracker(this, "offline","cache");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction: if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offline`");
      _db.execSQL("DELETE FROM `cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves pending pages into the main file, and VACUUM then shrinks it.
      // VACUUM is skipped while an outer transaction is open, because SQLite refuses to vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflineDao offlineDao() {
    // The unlocked read returns an existing DAO cheaply; the second check inside the lock stops
    // concurrent first callers from making two.
    if (_offlineDao != null) {
      return _offlineDao;
    } else {
      synchronized(this) {
        if(_offlineDao == null) {
          _offlineDao = new OfflineDao_Impl(this);
        }
        return _offlineDao;
      }
    }
  }

  @Override
  public CacheDao cacheDao() {
    // Same lazy pattern as offlineDao, locking on this database.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
