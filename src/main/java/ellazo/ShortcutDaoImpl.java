/*
 * Implements ShortcutDao on Room for the ShortcutCandidate table. Every method asserts it is off
 * the main thread before running any SQL. Each write runs in a transaction that commits only once
 * setTransactionSuccessful is reached, so an exception rolls it back. Three statement helpers
 * built in the constructor serve insertAll, deleteCandidate and countShortcuts. Methods that take
 * a list of system ids compile SQL per call with one placeholder per id. The three query methods
 * map cursor rows to ShortcutCandidate objects the same way.
 */
package ellazo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import de.talnolor.data.AppDatabase;
import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import java.util.ArrayList;
import java.util.Date;

public final class ShortcutDaoImpl implements ShortcutDao {
    /**
     * Used by every method for thread checks, transactions, compiling statements and running
     * queries.
     */
    public final RoomDatabase database;

    /**
     * Writes the candidates passed to insertAll.
     */
    public final ShortcutCandidateInsertAdapter insertAdapter;

    /**
     * Prepared statement run by deleteCandidate, with the type bound at index 1 and the key at
     * index 2.
     */
    public final DeleteCandidateStatement updateAdapter;

    /**
     * Prepared statement run by countShortcuts, with the type bound at index 1.
     */
    public final ShortcutTypeStatement deleteAdapter;

    public ShortcutDaoImpl(AppDatabase _db) {
        database = _db;
        insertAdapter = new ShortcutCandidateInsertAdapter(_db);
        updateAdapter = new DeleteCandidateStatement(_db);
        deleteAdapter = new ShortcutTypeStatement(_db);
    }

    /**
     * Runs the deleteAdapter statement with the type bound and returns the number of rows that
     * statement updated or deleted.
     */
    @Override
    public final int countShortcuts(ShortcutType type) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        // A type that the converter maps to null is bound as SQL NULL.
        final String _tmp = EnumConverters.enumToString(type);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // The statement is handed back to the adapter even if execution throws, so it can be
            // reused by the next call.
            deleteAdapter.release(_stmt);
        }
    }

    /**
     * Sets registered on every row, because the UPDATE has no WHERE clause: true where systemId is
     * in systemIds, false everywhere else. Example: with rows a, b and c and systemIds [a, c], a
     * and c become registered and b is cleared.
     */
    @Override
    public final void setCandidates(final ArrayList systemIds) {
        database.assertNotMainThread();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE ShortcutCandidate SET registered = `systemId` IN (");
        final int _inputSize = systemIds.size();
        // Appends one ? per id. The SQL text depends on the list size, so the statement is
        // compiled on each call instead of coming from an adapter.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // SQLite parameter indexes start at 1, and each id takes the next index in list order.
        int _argIndex = 1;
        for (final String _item : (ArrayList<String>) systemIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns at most four candidates, ranked by a score that decays with time since last use and
     * gives registered rows a large bonus.
     */
    @Override
    public final ArrayList getCandidates() {
        // Score is priority * (1 - (d/33)^2) + registered * 50, with d the days since lastUsage
        // (stored in milliseconds). Example: priority 10 used today scores about 10, used 33 days
        // ago scores 0, used 66 days ago scores 10 * (1 - 4) = -30, and a registered row adds 50.
        final String _sql = "SELECT * FROM ShortcutCandidate ORDER BY priority * (-((1/33.0 * (strftime('%s','now') - lastUsage / 1000) / (24 * 60 * 60)) * (1/33.0 * (strftime('%s','now') - lastUsage / 1000) / (24 * 60 * 60))) + 1) + registered * 50 DESC LIMIT 4";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Column indexes are looked up by name once, so the column order of SELECT * does not
            // matter, and a missing column throws before any row is read.
            final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfRegistered =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfLastUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsage");
            // getCount only presizes the list.
            final ArrayList<ShortcutCandidate> _result = new ArrayList<ShortcutCandidate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpSystemId;
                if (_cursor.isNull(_cursorIndexOfSystemId)) {
                    _tmpSystemId = null;
                } else {
                    _tmpSystemId = _cursor.getString(_cursorIndexOfSystemId);
                }
                final ShortcutType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                // The type is stored as text and turned back into a ShortcutType by
                // EnumConverters.
                _tmpType = EnumConverters.stringToEnum(_tmp);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                // Only systemId, type and key go through the constructor; the remaining columns
                // are applied with setters.
                final ShortcutCandidate _item = new ShortcutCandidate(_tmpSystemId, _tmpType, _tmpKey);
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                _item.setPayload(_tmpPayload);
                final boolean _tmpRegistered;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRegistered);
                // registered is stored as an integer, and any nonzero value reads as true.
                _tmpRegistered = (_tmp_1 != 0);
                _item.setRegistered(_tmpRegistered);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(_tmpPriority);
                final Date _tmpLastUsage;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastUsage)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastUsage);
                }
                // lastUsage is a millisecond timestamp, as the ranking query divides it by 1000
                // and addCandidates compares it against seconds * 1000.
                _tmpLastUsage = ConnectionConverters.dateFromTimestamp(_tmp_2);
                _item.setLastUsage(_tmpLastUsage);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released back to Room even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes candidates last used more than 60 days ago, but keeps any row whose systemId is in
     * systemIds regardless of age. Example: a row used 90 days ago is removed unless its id is
     * listed; a row used 10 days ago stays either way.
     */
    @Override
    public final void addCandidates(final ArrayList systemIds) {
        database.assertNotMainThread();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM ShortcutCandidate WHERE lastUsage <");
        // The cutoff is computed in seconds and multiplied by 1000 to match lastUsage's
        // milliseconds.
        _stringBuilder.append("   strftime('%s', 'now', '-60 days') * 1000 AND ");
        _stringBuilder.append("systemId NOT IN (");
        final int _inputSize = systemIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call, because the number of placeholders follows the list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (final String _item : (ArrayList<String>) systemIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Looks up the candidate matching both type and key. It builds a candidate from the first row
     * only and returns null when no row matches.
     */
    @Override
    public final ShortcutCandidate findCandidate(ShortcutType type, String key) {
        final String _sql = "SELECT * FROM ShortcutCandidate WHERE type = ? AND `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        final String _tmp = EnumConverters.enumToString(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        _statement.bindString(2, key);
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfRegistered =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfLastUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsage");
            final ShortcutCandidate _result;
            // Only the first row is read; further matches are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpSystemId;
                if (_cursor.isNull(_cursorIndexOfSystemId)) {
                    _tmpSystemId = null;
                } else {
                    _tmpSystemId = _cursor.getString(_cursorIndexOfSystemId);
                }
                final ShortcutType _tmpType;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = EnumConverters.stringToEnum(_tmp_1);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _result = new ShortcutCandidate(_tmpSystemId, _tmpType, _tmpKey);
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                _result.setPayload(_tmpPayload);
                final boolean _tmpRegistered;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRegistered);
                _tmpRegistered = (_tmp_2 != 0);
                _result.setRegistered(_tmpRegistered);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _result.setPriority(_tmpPriority);
                final Date _tmpLastUsage;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLastUsage)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfLastUsage);
                }
                _tmpLastUsage = ConnectionConverters.dateFromTimestamp(_tmp_3);
                _result.setLastUsage(_tmpLastUsage);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every candidate whose systemId is in systemIds, in the order SQLite yields them. An
     * id with no row adds nothing to the result.
     */
    @Override
    public final ArrayList filterCandidates(final ArrayList systemIds) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM ShortcutCandidate WHERE systemId IN (");
        final int _inputSize = systemIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query is acquired with exactly one binding slot per id.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : (ArrayList<String>) systemIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfRegistered =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfLastUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsage");
            // Rows are mapped the same way as in getCandidates, so a change to the columns must be
            // made in all three query methods.
            final ArrayList<ShortcutCandidate> _result = new ArrayList<ShortcutCandidate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpSystemId;
                if (_cursor.isNull(_cursorIndexOfSystemId)) {
                    _tmpSystemId = null;
                } else {
                    _tmpSystemId = _cursor.getString(_cursorIndexOfSystemId);
                }
                final ShortcutType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = EnumConverters.stringToEnum(_tmp);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final ShortcutCandidate _item_1 = new ShortcutCandidate(_tmpSystemId, _tmpType, _tmpKey);
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                _item_1.setPayload(_tmpPayload);
                final boolean _tmpRegistered;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRegistered);
                _tmpRegistered = (_tmp_1 != 0);
                _item_1.setRegistered(_tmpRegistered);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item_1.setPriority(_tmpPriority);
                final Date _tmpLastUsage;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastUsage)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastUsage);
                }
                _tmpLastUsage = ConnectionConverters.dateFromTimestamp(_tmp_2);
                _item_1.setLastUsage(_tmpLastUsage);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes all given candidates in one transaction, so if the insert throws, none of them are
     * kept.
     */
    @Override
    public final void insertAll(ShortcutCandidate... candidates) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(candidates);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the updateAdapter statement with type and key. Either value may be null and is then
     * bound as SQL NULL.
     */
    @Override
    public final void deleteCandidate(ShortcutType type, String key) {
        database.assertNotMainThread();
        SupportSQLiteStatement _stmt = updateAdapter.acquire();
        final String _tmp = EnumConverters.enumToString(type);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        if (key == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, key);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is handed back to the adapter after the transaction ends, including
            // when execution throws.
            updateAdapter.release(_stmt);
        }
    }
}
