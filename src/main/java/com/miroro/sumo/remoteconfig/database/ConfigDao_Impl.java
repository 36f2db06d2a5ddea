package com.miroro.sumo.remoteconfig.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.json.JSONObject;

public final class ConfigDao_Impl implements ConfigDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Config> __insertionAdapterOfConfig;
    private final SharedSQLiteStatement __preparedStmtOfRemoveConfig;
    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    public ConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfig = new EntityInsertionAdapter<Config>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Config` (`configName`,`timestamp`,`config`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, Config entity) {
                if (entity.getConfigName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getConfigName());
                }
                String _tmp = Converters.zoneDateTimeToString(entity.getTimestamp());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp2 = Converters.objectToString(entity.getConfig());
                if (_tmp2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp2);
                }
            }
        };
        this.__preparedStmtOfRemoveConfig = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM config where configName = ?";
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM config";
            }
        };
    }

    @Override // com.miroro.sumo.remoteconfig.database.ConfigDao
    public Object addConfig(final Config config, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ConfigDao_Impl.this.__db.beginTransaction();
                try {
                    ConfigDao_Impl.this.__insertionAdapterOfConfig.insert(config);
                    ConfigDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ConfigDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.remoteconfig.database.ConfigDao
    public Object removeConfig(final String configName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ConfigDao_Impl.this.__preparedStmtOfRemoveConfig.acquire();
                if (configName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, configName);
                }
                ConfigDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ConfigDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ConfigDao_Impl.this.__db.endTransaction();
                    ConfigDao_Impl.this.__preparedStmtOfRemoveConfig.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.remoteconfig.database.ConfigDao
    public Object clearTable(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ConfigDao_Impl.this.__preparedStmtOfClearTable.acquire();
                ConfigDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ConfigDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ConfigDao_Impl.this.__db.endTransaction();
                    ConfigDao_Impl.this.__preparedStmtOfClearTable.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.remoteconfig.database.ConfigDao
    public Object getConfig(final String configName, Continuation<? super Config> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM config WHERE configName = ?", 1);
        if (configName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, configName);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Config>() {
            @Override // java.util.concurrent.Callable
            public Config call() throws Exception {
                Cursor _cursor = DBUtil.query(ConfigDao_Impl.this.__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readConfig(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.remoteconfig.database.ConfigDao
    public Object getAllConfigs(Continuation<? super List<Config>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM config", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<Config>>() {
            @Override // java.util.concurrent.Callable
            public List<Config> call() throws Exception {
                Cursor _cursor = DBUtil.query(ConfigDao_Impl.this.__db, _statement, false, null);
                try {
                    return readConfigs(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.remoteconfig.database.ConfigDao
    public Flow<Config> getConfigFlow(final String... configName) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM config WHERE configName = ");
        final int _inputSize = configName.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (String _item : configName) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"config"}, new Callable<Config>() {
            @Override // java.util.concurrent.Callable
            public Config call() throws Exception {
                Cursor _cursor = DBUtil.query(ConfigDao_Impl.this.__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? readConfig(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.miroro.sumo.remoteconfig.database.ConfigDao
    public Flow<List<Config>> getAllConfigsFlow() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM config", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"config"}, new Callable<List<Config>>() {
            @Override // java.util.concurrent.Callable
            public List<Config> call() throws Exception {
                Cursor _cursor = DBUtil.query(ConfigDao_Impl.this.__db, _statement, false, null);
                try {
                    return readConfigs(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    private static List<Config> readConfigs(Cursor _cursor) {
        List<Config> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(readConfig(_cursor));
        }
        return _result;
    }

    private static Config readConfig(Cursor _cursor) {
        int _cursorIndexOfConfigName = CursorUtil.getColumnIndexOrThrow(_cursor, "configName");
        int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
        String _tmpConfigName = _cursor.getString(_cursorIndexOfConfigName);
        ZonedDateTime _tmpTimestamp = Converters.stringToZonedDateTime(_cursor.getString(_cursorIndexOfTimestamp));
        JSONObject _tmpConfig = Converters.stringToObject(_cursor.getString(_cursorIndexOfConfig));
        return new Config(_tmpConfigName, _tmpTimestamp, _tmpConfig);
    }
}
