/*
 * Implements LogDao on top of Room, turning each DAO call into SQL against the `Log` table. Writes
 * run as suspend calls through CoroutinesRoom.execute with the transaction flag set, and reads run
 * without it. The insert adapter and the two fixed-text update and delete statements are built
 * once in the constructor and reused. Each reused statement is acquired, bound, run inside a
 * transaction and released in a finally block. Times and message maps pass through Converters in
 * both directions, so stored rows and rebuilt Log objects depend on those conversions matching.
 */
package com.miroro.sumo.wood_pile;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class LogDao_Impl implements LogDao {
    private final RoomDatabase __db;
    /**
     * Binds a Log into the INSERT OR REPLACE statement; it is reused for every insert on this DAO.
     */
    private final EntityInsertionAdapter<Log> __insertionAdapterOfLog;
    /**
     * Shared statements hold one compiled statement that acquire() hands out and release()
     * returns, so each use must be released.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLogsByStatus;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLogsStatusByStatus;

    public LogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLog = new EntityInsertionAdapter<Log>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif turns a uId of 0 into NULL, so SQLite assigns the next AUTOINCREMENT key;
                // any other uId, for example 5, replaces the existing row with key 5 instead of
                // adding one.
                return "INSERT OR REPLACE INTO `Log` (`uId`,`time`,`message`,`status`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, Log entity) {
                // Parameter positions follow the column list above: 1 uId, 2 time, 3 message, 4
                // status.
                stmt.bindLong(1, entity.getUId());
                String _tmp = Converters.zoneDateTimeToString(entity.getTime());
                // The table declares time, message and status NOT NULL, so binding NULL in any of
                // them makes the insert fail with a constraint error.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp2 = Converters.mapToString(entity.getMessage());
                if (_tmp2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp2);
                }
                if (entity.getStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getStatus());
                }
            }
        };
        this.__preparedStmtOfUpdateLogsStatusByStatus = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE log SET status = ? where status = ?";
            }
        };
        this.__preparedStmtOfDeleteLogsByStatus = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM log where status = ?";
            }
        };
    }

    @Override // com.miroro.sumo.wood_pile.LogDao
    public Object insertLog(final Log log, Continuation<? super Long> continuation) {
        // The true flag marks this as a write that runs in a transaction off the caller's thread;
        // the result is delivered through the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                LogDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the row id SQLite assigned or reused, which is the new uId when the
                    // Log's uId was 0.
                    long _result = LogDao_Impl.this.__insertionAdapterOfLog.insertAndReturnId(log);
                    LogDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    LogDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.wood_pile.LogDao
    public Object updateLogsStatusByStatus(final String currentStatus, final String newStatus, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                SharedSQLiteStatement sharedSQLiteStatement = LogDao_Impl.this.__preparedStmtOfUpdateLogsStatusByStatus;
                SupportSQLiteStatement _stmt = sharedSQLiteStatement.acquire();
                // newStatus fills the SET placeholder (1) and currentStatus the WHERE placeholder
                // (2); swapping them would move rows the opposite way.
                String str = newStatus;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                String str2 = currentStatus;
                // A null currentStatus makes the WHERE read `status = NULL`, which SQL never
                // treats as true, so no rows change and 0 is returned.
                if (str2 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, str2);
                }
                LogDao_Impl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows changed, which is the Integer
                    // the caller receives.
                    Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    LogDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    LogDao_Impl.this.__db.endTransaction();
                    // Release happens after the transaction ends and also when the update throws,
                    // so the shared statement is always handed back.
                    LogDao_Impl.this.__preparedStmtOfUpdateLogsStatusByStatus.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.wood_pile.LogDao
    public Object deleteLogsByStatus(final String status, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                SharedSQLiteStatement sharedSQLiteStatement = LogDao_Impl.this.__preparedStmtOfDeleteLogsByStatus;
                SupportSQLiteStatement _stmt = sharedSQLiteStatement.acquire();
                String str = status;
                // As with the update, a null status matches no rows because `= NULL` is never
                // true.
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                LogDao_Impl.this.__db.beginTransaction();
                try {
                    // The count of deleted rows is returned; 0 means no row had that status.
                    Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    LogDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    LogDao_Impl.this.__db.endTransaction();
                    LogDao_Impl.this.__preparedStmtOfDeleteLogsByStatus.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.wood_pile.LogDao
    public Object getLogs(final String status, final ZonedDateTime lastEntryTime, final int noOfRecords, Continuation<? super List<Log>> continuation) {
        // The query is bound here on the calling thread, before it is handed to the background
        // callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM log where status = ? AND time <= ? ORDER BY time LIMIT ?", 3);
        if (status == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, status);
        }
        // time is stored as text, so `time <= ?` and ORDER BY compare strings in the order
        // Converters.zoneDateTimeToString produces them.
        String _tmp = Converters.zoneDateTimeToString(lastEntryTime);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp);
        }
        // noOfRecords feeds LIMIT; 0 yields an empty list, and under SQLite a negative limit
        // removes the cap.
        _statement.bindLong(3, noOfRecords);
        // The false flag runs this read without a transaction.
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<Log>>() {
            @Override // java.util.concurrent.Callable
            public List<Log> call() throws Exception {
                Cursor _cursor = DBUtil.query(LogDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    // The list is sized from the cursor's row count, so it is filled without
                    // regrowing.
                    List<Log> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmp = _cursor.getString(_cursorIndexOfTime);
                        ZonedDateTime _tmpTime = Converters.stringToZonedDateTime(_tmp);
                        String _tmp2 = _cursor.getString(_cursorIndexOfMessage);
                        LinkedHashMap<String, Object> _tmpMessage = Converters.stringToMap(_tmp2);
                        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        // The Log constructor takes only time, message and status, so the stored
                        // key is set afterwards with setUId.
                        Log _item = new Log(_tmpTime, _tmpMessage, _tmpStatus);
                        _item.setUId(_cursor.getLong(_cursorIndexOfUId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Closing the cursor and releasing the query in finally returns the pooled
                    // RoomSQLiteQuery even when row conversion throws.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override // com.miroro.sumo.wood_pile.LogDao
    public Object updateLogsStatusByIdAndStatus(final List<Long> ids, final String currentStatus, final String newStatus, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                // The SQL is built on each call because the number of IN placeholders depends on
                // ids.size().
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("UPDATE log SET status = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" where status = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND uId in (");
                // For ids [4, 7] this appends "?,?", giving `uId in (?,?)` with the ids at
                // parameters 3 and 4.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(") ");
                String _sql = _stringBuilder.toString();
                SupportSQLiteStatement _stmt = LogDao_Impl.this.__db.compileStatement(_sql);
                String str = newStatus;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                String str2 = currentStatus;
                if (str2 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, str2);
                }
                // Parameters 1 and 2 are taken by newStatus and currentStatus, so the ids start at
                // 3.
                int _argIndex = 3;
                for (Long _item : ids) {
                    if (_item == null) {
                        // A null id binds NULL, which matches no uId in the IN list.
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.longValue());
                    }
                    _argIndex++;
                }
                LogDao_Impl.this.__db.beginTransaction();
                try {
                    // Only rows whose uId is in the list and whose status equals currentStatus
                    // change; the count of those rows is returned.
                    Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    LogDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    LogDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
