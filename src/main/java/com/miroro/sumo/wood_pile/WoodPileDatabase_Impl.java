/*
 * Sets up the Room database that holds the single `Log` table: it creates the table on first open,
 * checks the on-disk schema against the expected columns, and forwards lifecycle events to
 * registered callbacks. The open helper built in createOpenHelper drives these steps, and onOpen
 * then starts the invalidation tracker, which watches `Log`. clearAllTables empties the table and
 * compacts the file. logDao lazily creates one shared LogDao_Impl per database instance.
 */
package com.miroro.sumo.wood_pile;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WoodPileDatabase_Impl extends WoodPileDatabase {
    private volatile LogDao _logDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version is 1; the identity hash passed after the delegate is the same
        // string written into room_master_table, and the helper compares the two when the database
        // opens.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps uId values from being reused after deletes, and NOT NULL on
                // the other three columns rejects rows whose converted values are null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Log` (`uId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `message` TEXT NOT NULL, `status` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6afd75b439ead7beb5c84afadcef664f')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The table is dropped first, then every registered callback is told the data was
                // destroyed by a destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `Log`");
                List list = WoodPileDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((RoomDatabase.Callback) WoodPileDatabase_Impl.this.mCallbacks.get(index)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                List list = WoodPileDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((RoomDatabase.Callback) WoodPileDatabase_Impl.this.mCallbacks.get(index)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database and the invalidation tracker are set up before callbacks
                // run, so a callback's onOpen already sees a usable database.
                WoodPileDatabase_Impl.this.mDatabase = _db;
                WoodPileDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List list = WoodPileDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((RoomDatabase.Callback) WoodPileDatabase_Impl.this.mCallbacks.get(index)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are dropped before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column records name, type, NOT NULL, primary-key position and default; uId
                // has position 1 as the only key column, and 0 marks the other columns as non-key.
                HashMap<String, TableInfo.Column> _columnsLog = new HashMap<>(4);
                _columnsLog.put("uId", new TableInfo.Column("uId", "INTEGER", true, 1, null, 1));
                _columnsLog.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                _columnsLog.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                _columnsLog.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<>(0);
                Set<TableInfo.Index> _indicesLog = new HashSet<>(0);
                TableInfo _infoLog = new TableInfo("Log", _columnsLog, _foreignKeysLog, _indicesLog);
                // TableInfo.read builds the same description from the live database, so equality
                // means the columns, foreign keys and indices all match.
                TableInfo _existingLog = TableInfo.read(_db, "Log");
                if (!_infoLog.equals(_existingLog)) {
                    // On mismatch the message lists expected and found schemas, and the open fails
                    // instead of using an unexpected table.
                    return new RoomOpenHelper.ValidationResult(false, "Log(com.miroro.sumo.wood_pile.Log).\n Expected:\n" + _infoLog + "\n Found:\n" + _existingLog);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6afd75b439ead7beb5c84afadcef664f", "ede50967176d62aba927268782cea2a2");
        // The SQLite helper is created by the factory supplied in the configuration, with the
        // configured file name and the Room open helper as its callback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only `Log` is observed, with no shadow or view tables mapped to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Log");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // This throws when called on the main thread, since the delete, checkpoint and VACUUM
        // below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Log`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes pending log pages back to the main file before
            // compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.miroro.sumo.wood_pile.WoodPileDatabase
    public LogDao logDao() {
        LogDao logDao;
        // Double-checked locking on the volatile field creates at most one LogDao_Impl, and later
        // calls skip the lock.
        if (this._logDao != null) {
            return this._logDao;
        }
        synchronized (this) {
            if (this._logDao == null) {
                this._logDao = new LogDao_Impl(this);
            }
            logDao = this._logDao;
        }
        return logDao;
    }
}
