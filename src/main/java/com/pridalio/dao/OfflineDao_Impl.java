package com.pridalio.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pridalio.entities.Offline;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDao_Impl implements OfflineDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Offline> __insertionAdapterOfOffline;
    private final EntityDeletionOrUpdateAdapter<Offline> __deletionAdapterOfOffline;
    private final EntityDeletionOrUpdateAdapter<Offline> __updateAdapterOfOffline;

    public OfflineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOffline = new EntityInsertionAdapter<Offline>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR ABORT INTO `offline` (`id`,`module`,`url`,`method`,`headers`,`body`,`processingTime`,`attempts`,`done`,`status`,`response`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, Offline entity) {
                __bindOffline(stmt, entity);
            }
        };
        this.__deletionAdapterOfOffline = new EntityDeletionOrUpdateAdapter<Offline>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `offline` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, Offline entity) {
                __bindId(stmt, 1, entity);
            }
        };
        this.__updateAdapterOfOffline = new EntityDeletionOrUpdateAdapter<Offline>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "UPDATE OR ABORT `offline` SET `id` = ?,`module` = ?,`url` = ?,`method` = ?,`headers` = ?,`body` = ?,`processingTime` = ?,`attempts` = ?,`done` = ?,`status` = ?,`response` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, Offline entity) {
                __bindOffline(stmt, entity);
                __bindId(stmt, 12, entity);
            }
        };
    }

    private static void __bindId(SupportSQLiteStatement stmt, int index, Offline entity) {
        if (entity.getId() == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, entity.getId());
        }
    }

    private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static void __bindOffline(SupportSQLiteStatement stmt, Offline entity) {
        __bindId(stmt, 1, entity);
        __bindString(stmt, 2, entity.getModule());
        __bindString(stmt, 3, entity.getUrl());
        __bindString(stmt, 4, entity.getMethod());
        __bindString(stmt, 5, entity.getHeaders());
        __bindString(stmt, 6, entity.getBody());
        stmt.bindLong(7, entity.getProcessingTime());
        if (entity.getAttempts() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, entity.getAttempts());
        }
        final Integer _tmp = entity.getDone() == null ? null : (entity.getDone() ? 1 : 0);
        if (_tmp == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, _tmp);
        }
        __bindString(stmt, 10, entity.getStatus());
        __bindString(stmt, 11, entity.getResponse());
    }

    @Override // com.pridalio.dao.OfflineDao
    public long insert(final Offline offline) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfOffline.insertAndReturnId(offline);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override // com.pridalio.dao.OfflineDao
    public void delete(final Offline offline) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfOffline.handle(offline);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override // com.pridalio.dao.OfflineDao
    public void update(final Offline offline) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfOffline.handle(offline);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override // com.pridalio.dao.OfflineDao
    public Offline getById(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final List<Offline> _result = __query(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override // com.pridalio.dao.OfflineDao
    public List<Offline> getAll() {
        return __query(RoomSQLiteQuery.acquire("SELECT * FROM offline", 0));
    }

    @Override // com.pridalio.dao.OfflineDao
    public List<Offline> getByModule(final String module) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline WHERE module = ?", 1);
        if (module == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, module);
        }
        return __query(_statement);
    }

    @Override // com.pridalio.dao.OfflineDao
    public List<Offline> getAllByStatus(final String[] statuses) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM offline where status IN(");
        final int _inputSize = statuses.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        __bindStatuses(_statement, 1, statuses);
        return __query(_statement);
    }

    @Override // com.pridalio.dao.OfflineDao
    public List<Offline> getByModuleAndStatus(final String module, final String[] statuses) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM offline WHERE module = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and status IN(");
        final int _inputSize = statuses.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + _inputSize);
        if (module == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, module);
        }
        __bindStatuses(_statement, 2, statuses);
        return __query(_statement);
    }

    private static void __bindStatuses(RoomSQLiteQuery _statement, int _argIndex, String[] statuses) {
        for (String _item : statuses) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
    }

    private List<Offline> __query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfProcessingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "processingTime");
            final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
            final List<Offline> _result = new ArrayList<Offline>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                final String _tmpModule = _cursor.isNull(_cursorIndexOfModule) ? null : _cursor.getString(_cursorIndexOfModule);
                final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                final String _tmpMethod = _cursor.isNull(_cursorIndexOfMethod) ? null : _cursor.getString(_cursorIndexOfMethod);
                final String _tmpHeaders = _cursor.isNull(_cursorIndexOfHeaders) ? null : _cursor.getString(_cursorIndexOfHeaders);
                final String _tmpBody = _cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody);
                final long _tmpProcessingTime = _cursor.getLong(_cursorIndexOfProcessingTime);
                final Integer _tmpAttempts = _cursor.isNull(_cursorIndexOfAttempts) ? null : _cursor.getInt(_cursorIndexOfAttempts);
                final Integer _tmp = _cursor.isNull(_cursorIndexOfDone) ? null : _cursor.getInt(_cursorIndexOfDone);
                final Boolean _tmpDone = _tmp == null ? null : _tmp != 0;
                final String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                final String _tmpResponse = _cursor.isNull(_cursorIndexOfResponse) ? null : _cursor.getString(_cursorIndexOfResponse);
                _result.add(new Offline(_tmpId, _tmpModule, _tmpUrl, _tmpMethod, _tmpHeaders, _tmpBody,
                        _tmpProcessingTime, _tmpAttempts, _tmpDone, _tmpStatus, _tmpResponse));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
