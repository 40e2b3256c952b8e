/*
 * Implements EntitlementDao over a Room database. Each suspend method builds and binds its SQL
 * statement and hands a Callable to CoroutinesRoom.execute, which runs it on Room's executors and
 * resumes the continuation with the result or the exception. observeAllMeta instead returns a
 * Flow. Meta rows are written by one insertion adapter with 19 bound columns and read back by
 * readMeta. Enum columns hold constant names through paired toString and fromString switches, and
 * options and display state are held as JSON through EntitlementConverters. Entitlement reads
 * attach content rows through fillContentMap, and methods that have a body on the interface run
 * inside withTransaction.
 */
package ellazo;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementContent;
import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;
import de.talnolor.ticketing.EntitlementStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for entitlement metadata and content, run through the shared database; each async
 * method hands its work to a callable and finishes via the given continuation.
 */
public final class EntitlementDao_Impl implements EntitlementDao {
    /**
     * Every statement, adapter and transaction in this class runs against this one database.
     */
    public final RoomDatabase database;

    /**
     * Writes one meta row or a whole list with INSERT OR REPLACE; its SQL and column binding are
     * defined in the constructor.
     */
    public final EntityInsertionAdapter<EntitlementMeta> metaInsertionAdapter;

    /**
     * Writes the content row for insertContent, inside the transaction that method opens.
     */
    public final EntitlementContentInsertionAdapter contentInsertionAdapter;

    /**
     * Shared statement that is acquired and released around each updateLoadingState call; the
     * state text is parameter 1 and the id is parameter 2.
     */
    public final LoadingStateUpdateQuery updateLoadingStateQuery;

    /**
     * Shared statement that is acquired for each deleteMetaById call with the id as its only
     * parameter, and released after the transaction ends.
     */
    public final MetaDeleteByIdQuery deleteMetaByIdQuery;

    public final MetaDeleteAllQuery deleteAllMetaQuery;

    public final ContentDeleteByEntitlementIdQuery deleteContentQuery;

    /**
     * One converter instance, used by both the insertion adapter and readMeta for the
     * entitlementOptions and displayState JSON columns.
     */
    public final EntitlementConverters __converters = new EntitlementConverters();

    /**
     * Builds every writer and shared statement once, all on the same database, so later calls only
     * bind and run them.
     */
    public EntitlementDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.metaInsertionAdapter = new EntityInsertionAdapter<EntitlementMeta>(__db) {
            @Override
            public final String createQuery() {
                // Column order here fixes the bind indexes 1 to 19 below; adding or moving a
                // column means renumbering every bind. REPLACE overwrites an existing row with the
                // same key.
                return "INSERT OR REPLACE INTO `entitlementMeta` (`id`,`sortingIndex`,`name`,`info`,`price`,`providerIconUrl`,`loadURL`,`errorURL`,`entitlementObjectType`,`loadingState`,`httpStatus`,`purchasedAt`,`validFrom`,`validUntil`,`entitlementStatus`,`bookingId`,`entitlementOptions`,`displayState`,`bookeeType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, EntitlementMeta obj) {
                // Each nullable field binds SQL NULL explicitly, so a missing value clears the
                // stored column rather than keeping the old one.
                final EntitlementMeta entity = obj;
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
                // sortingIndex is a primitive and is bound as a number; observeAllMeta orders its
                // rows by this column.
                stmt.bindLong(2, entity.getSortingIndex());
                if (entity.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getName());
                }
                if (entity.getInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getInfo());
                }
                if (entity.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getPrice());
                }
                if (entity.getProviderIconUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getProviderIconUrl());
                }
                if (entity.getLoadURL() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getLoadURL());
                }
                if (entity.getErrorURL() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getErrorURL());
                }
                if (entity.getEntitlementObjectType() == null) {
                    stmt.bindNull(9);
                } else {
                    // An enum column holds the constant's name, so EntitlementType.HTML is stored
                    // as HTML. entitlementTypeFromString in readMeta maps the name back.
                    final String _tmp = entitlementTypeToString(EntitlementDao_Impl.this, entity.getEntitlementObjectType());
                    stmt.bindString(9, _tmp);
                }
                if (entity.getLoadingState() == null) {
                    stmt.bindNull(10);
                } else {
                    final String _tmp_1 = loadingStateToString(EntitlementDao_Impl.this, entity.getLoadingState());
                    stmt.bindString(10, _tmp_1);
                }
                // Numeric fields are primitives here and are always bound, with no null branch.
                stmt.bindLong(11, entity.getHttpStatus());
                // Timestamps are bound as longs and readMeta reads them back with getLong, so no
                // digits are lost on the way.
                stmt.bindLong(12, entity.getPurchasedAt());
                stmt.bindLong(13, entity.getValidFrom());
                stmt.bindLong(14, entity.getValidUntil());
                if (entity.getEntitlementStatus() == null) {
                    stmt.bindNull(15);
                } else {
                    final String _tmp_2 = entitlementStatusToString(EntitlementDao_Impl.this, entity.getEntitlementStatus());
                    stmt.bindString(15, _tmp_2);
                }
                if (entity.getBookingId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getBookingId());
                }
                // The converter result, not the field, is null-checked, so the converter decides
                // when NULL is stored.
                final String _tmp_3 = __converters.fromEntitlementOptions(entity.getEntitlementOptions());
                if (_tmp_3 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_3);
                }
                final String _tmp_4 = __converters.fromDisplayState(entity.getDisplayState());
                if (_tmp_4 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_4);
                }
                // bookeeType is stored by name the same way, through bookeeTypeToString, which has
                // a case for each of its eight constants.
                if (entity.getBookeeType() == null) {
                    stmt.bindNull(19);
                } else {
                    final String _tmp_5 = bookeeTypeToString(EntitlementDao_Impl.this, entity.getBookeeType());
                    stmt.bindString(19, _tmp_5);
                }
            }
        };
        // The remaining writers and shared statements are built on the same database as the meta
        // adapter.
        this.contentInsertionAdapter = new EntitlementContentInsertionAdapter(__db);
        this.updateLoadingStateQuery = new LoadingStateUpdateQuery(__db);
        this.deleteMetaByIdQuery = new MetaDeleteByIdQuery(__db);
        this.deleteAllMetaQuery = new MetaDeleteAllQuery(__db);
        this.deleteContentQuery = new ContentDeleteByEntitlementIdQuery(__db);
    }

    /**
     * The statement is built and bound on the calling thread. The Callable then reads meta and
     * content together, and releases the statement once it is done, because it is called with
     * release set to true.
     */
    @Override
    public final Object getEntitlementsByIds(final List<String> ids,
            final Continuation<? super List<Entitlement>> $completion) {
        // With ids [a, b] the SQL ends in IN (?,?), with a bound at 1 and b at 2.
        final RoomSQLiteQuery _statement = idsQuery("SELECT * FROM entitlementMeta WHERE id IN (", ids);
        return CoroutinesRoom.execute(database, true, DBUtil.createCancellationSignal(), new Callable<List<Entitlement>>() {
            @Override
            public List<Entitlement> call() {
                return queryEntitlements(_statement, true);
            }
        }, $completion);
    }

    /**
     * The adapter insert runs in its own transaction, which commits only once
     * setTransactionSuccessful is reached. If the insert throws, endTransaction rolls it back and
     * the exception reaches the suspended caller.
     */
    @Override
    public final Object insertContent(final EntitlementContent content,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    contentInsertionAdapter.insert(content);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Uses the same id list as getEntitlementsByIds, but returns only meta rows. It does no
     * content lookup and opens no transaction, and queryMetas releases the statement afterwards.
     */
    @Override
    public final Object getMetasByIds(final List<String> ids,
            final Continuation<? super List<EntitlementMeta>> $completion) {
        final RoomSQLiteQuery _statement = idsQuery("SELECT * FROM entitlementMeta WHERE id IN (", ids);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<List<EntitlementMeta>>() {
            @Override
            public List<EntitlementMeta> call() {
                return queryMetas(_statement);
            }
        }, $completion);
    }

    /**
     * The statement has one argument slot, which is bound here on the caller's thread before
     * EntitlementQueryCallable runs the read.
     */
    @Override
    public final Object getById(final String entitlementId,
            final Continuation<? super Entitlement> $completion) {
        // A null id binds NULL, and "id = NULL" matches no row in SQL.
        final String _sql = "SELECT * FROM entitlementMeta WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (entitlementId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entitlementId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs as a cancellable read; the signal lets the query stop if the caller goes away.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new EntitlementQueryCallable(this, _statement), $completion);
    }

    @Override
    public final Object upsertEntitlement(final Entitlement item,
            final Continuation<? super Unit> $completion) {
        // Runs the upsertEntitlement body declared on EntitlementDao inside withTransaction. Its
        // insertMeta and insertContent or deleteContent calls, which each open their own
        // transaction, run nested inside this one and commit together.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> EntitlementDao.DefaultImpls.upsertEntitlement(EntitlementDao_Impl.this, item, __cont), $completion);
    }

    @Override
    public final Object clearEntitlement(final String id,
            final Continuation<? super Unit> $completion) {
        // Runs the clearEntitlement body from EntitlementDao, a meta read by booking id and then a
        // content delete, inside one transaction.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> EntitlementDao.DefaultImpls.clearEntitlement(EntitlementDao_Impl.this, id, __cont), $completion);
    }

    @Override
    public final Object saveMetadataList(final List<EntitlementMeta> newList,
            final Continuation<? super Unit> $completion) {
        // Runs saveMetadataList from EntitlementDao inside one transaction. If insertMetadataList
        // throws after deleteMetasByIds has run, the whole transaction is rolled back and the
        // earlier rows stay in place.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> EntitlementDao.DefaultImpls.saveMetadataList(EntitlementDao_Impl.this, newList, __cont), $completion);
    }

    @Override
    public final Flow<List<EntitlementMeta>> observeAllMeta() {
        // Results come ordered by sortingIndex; the flow re-queries whenever the entitlementMeta
        // table changes.
        final String _sql = "SELECT * FROM entitlementMeta ORDER BY sortingIndex";
        // The statement has no arguments. It is acquired once here and reused for every query the
        // flow runs, so it is never released in this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"entitlementMeta"}, new Callable<List<EntitlementMeta>>() {
            @Override
            public List<EntitlementMeta> call() {
                // release is false because the same statement must stay usable for the next
                // emission.
                return queryMetas(_statement, false);
            }
        });
    }

    @Override
    public final Object getAllMetas(
            final Continuation<? super List<EntitlementMeta>> $completion) {
        // A one-shot read of every meta row in the order the table returns them. queryMetas
        // releases the statement when it is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM entitlementMeta", 0);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<List<EntitlementMeta>>() {
            @Override
            public List<EntitlementMeta> call() {
                return queryMetas(_statement);
            }
        }, $completion);
    }

    @Override
    public final Object deleteMetasByIds(final List<String> ids,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The SQL is built inside the Callable because its placeholder count follows the
                // list; for example, three ids give IN (?,?,?).
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM entitlementMeta WHERE id IN (");
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                // A new statement is compiled on each call, since its text varies with the list
                // size and cannot be shared.
                final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (String _item : ids) {
                    // A null id binds NULL, which matches no row in IN, so it deletes nothing.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // Only the execution runs inside the transaction; compiling and binding happen
                // before it begins.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteMetaById(final String entitlementId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquires the shared delete statement. Binding happens on it directly, so it must
                // be released before another call can reuse it.
                final SupportSQLiteStatement _stmt = deleteMetaByIdQuery.acquire();
                if (entitlementId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, entitlementId);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is released after endTransaction, even when the delete throws,
                    // so the shared statement is handed back in every case.
                    deleteMetaByIdQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteContent(final String entitlementId,
            final Continuation<? super Unit> $completion) {
        // The delete runs through InsertStringCallable, given this DAO and the id, as a write with
        // inTransaction set to true.
        return CoroutinesRoom.execute(database, true, new InsertStringCallable(this, entitlementId), $completion);
    }

    @Override
    public final Object updateLoadingState(final String entitlementId, final LoadingState loadingState,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The shared statement is acquired per call and released in finally, so it is
                // returned even when the update throws.
                final SupportSQLiteStatement _stmt = updateLoadingStateQuery.acquire();
                int _argIndex = 1;
                // Binding order follows the SQL: loadingState is parameter 1, id is parameter 2.
                if (loadingState == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    // The state is written by name through loadingStateToString, the same text
                    // that loadingStateFromString reads back.
                    final String _tmp = loadingStateToString(EntitlementDao_Impl.this, loadingState);
                    _stmt.bindString(_argIndex, _tmp);
                }
                // Set straight to 2 instead of incremented, so the id always goes to the second
                // placeholder, whichever branch bound the state.
                _argIndex = 2;
                if (entitlementId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, entitlementId);
                }
                // The update commits only if setTransactionSuccessful is reached; an exception
                // rolls it back when the transaction ends.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateLoadingStateQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object getContentById(final String entitlementId,
            final Continuation<? super EntitlementContent> $completion) {
        // Delegates to getContentByEntitlementId with the same query, so both interface methods
        // return the same row.
        return getContentByEntitlementId(entitlementId, $completion);
    }

    @Override
    public final Object getContentByEntitlementId(final String entitlementId,
            final Continuation<? super EntitlementContent> $completion) {
        // A one-shot statement with one slot: a null id binds NULL, and that matches no content
        // row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM entitlementContent WHERE entitlementId = ?", 1);
        if (entitlementId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entitlementId);
        }
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<EntitlementContent>() {
            @Override
            public EntitlementContent call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Only the first matching row is used; with no match the result is null.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Columns are found by name, so a column missing from the result throws
                    // IllegalArgumentException instead of reading the wrong value.
                    return new EntitlementContent(
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "entitlementId")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "value")));
                } finally {
                    // The cursor is closed and the statement released even if building the content
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertMeta(final EntitlementMeta meta,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // Insert is wrapped in its own transaction so a failed bind or insert leaves no
                // partial row.
                database.beginTransaction();
                try {
                    metaInsertionAdapter.insert(meta);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertMetadataList(final List<EntitlementMeta> metas,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                database.beginTransaction();
                try {
                    // The whole list is inserted in one transaction, so a failure on any row keeps
                    // none of them, and an empty list writes nothing.
                    metaInsertionAdapter.insert(metas);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * A query with one bound argument per id, in the order given.
     */
    private static RoomSQLiteQuery idsQuery(String prefix, List<String> ids) {
        // For example, ids [a, b] give the prefix followed by ?,?) with a at 1 and b at 2. An
        // empty list gives the prefix followed by ) with no arguments.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(prefix);
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // The slot count equals the list size, so every placeholder added above has an argument to
        // bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
        int _argIndex = 1;
        for (String _item : ids) {
            // A null id binds NULL, and that never matches in IN.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return _statement;
    }

    /**
     * The meta rows of the query, each with its content row (null when it has none); read in one
     * transaction. A one-shot query releases its statement afterwards, a flow's query keeps it.
     */
    final List<Entitlement> queryEntitlements(RoomSQLiteQuery _statement, boolean release) {
        // The meta read and the content lookup run in one transaction, so both see the same stored
        // state.
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final ArrayMap<String, EntitlementContent> _contents = new ArrayMap<String, EntitlementContent>();
                final int _idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                while (_cursor.moveToNext()) {
                    // The first pass collects each meta id as a map key with a null value.
                    // Duplicate ids collapse into one key, so their content is looked up once.
                    _contents.put(_cursor.getString(_idIndex), null);
                }
                // Rewinds the cursor to before the first row, so the second pass reads every row
                // again from the start.
                _cursor.moveToPosition(-1);
                // Fills the map with the content row for each id; ids that have no content keep
                // null.
                fillContentMap(_contents);
                final List<Entitlement> _result = new ArrayList<Entitlement>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // For example, meta rows a and b with content only for a give [Entitlement(a,
                    // content of a), Entitlement(b, null)].
                    _result.add(new Entitlement(readMeta(_cursor), _contents.get(_cursor.getString(_idIndex))));
                }
                // The read is marked successful, so endTransaction commits the transaction instead
                // of rolling it back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // One-shot callers pass true. A caller that runs the statement again passes false
                // and keeps ownership of it.
                if (release) {
                    _statement.release();
                }
            }
        } finally {
            database.endTransaction();
        }
    }

    final List<EntitlementMeta> queryMetas(RoomSQLiteQuery _statement) {
        // The one-shot form always releases the statement after reading.
        return queryMetas(_statement, true);
    }

    /**
     * A flow's query runs again on each change, so it keeps its statement (release false).
     */
    final List<EntitlementMeta> queryMetas(RoomSQLiteQuery _statement, boolean release) {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Every row becomes one meta through readMeta, in the order the cursor returns the
            // rows; no rows give an empty list.
            final List<EntitlementMeta> _result = new ArrayList<EntitlementMeta>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readMeta(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            // Released only for one-shot queries; observeAllMeta keeps its statement for the next
            // run.
            if (release) {
                _statement.release();
            }
        }
    }

    final EntitlementMeta readMeta(Cursor _cursor) {
        // Reads the cursor's current row, with columns found by name on each call. id and
        // sortingIndex are read directly, and other text goes through stringOrNull. Enum text is
        // mapped by the fromString switches, which throw on unknown names. A NULL
        // entitlementOptions becomes an empty list through the converter.
        return new EntitlementMeta(
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sortingIndex")),
                stringOrNull(_cursor, "name"),
                stringOrNull(_cursor, "info"),
                stringOrNull(_cursor, "price"),
                stringOrNull(_cursor, "providerIconUrl"),
                stringOrNull(_cursor, "loadURL"),
                stringOrNull(_cursor, "errorURL"),
                entitlementTypeFromString(this, stringOrNull(_cursor, "entitlementObjectType")),
                loadingStateFromString(this, stringOrNull(_cursor, "loadingState")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "httpStatus")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil")),
                entitlementStatusFromString(this, stringOrNull(_cursor, "entitlementStatus")),
                stringOrNull(_cursor, "bookingId"),
                __converters.toEntitlementOptions(stringOrNull(_cursor, "entitlementOptions")),
                __converters.toDisplayState(stringOrNull(_cursor, "displayState")),
                bookeeTypeFromString(this, stringOrNull(_cursor, "bookeeType")));
    }

    private static String stringOrNull(Cursor _cursor, String column) {
        final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
        // SQL NULL becomes null, and any other value is read as text.
        return _cursor.isNull(_index) ? null : _cursor.getString(_index);
    }

    /**
     * Stored strings must match these enum names exactly; loadingStateFromString reads them back,
     * so renaming a constant breaks existing rows.
     */
    public static String loadingStateToString(EntitlementDao_Impl dao, LoadingState _value) {
        // The adapter and updateLoadingState check for null before calling, and this method also
        // maps null to null.
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case LOADING:  return "LOADING";
            case LOADED:  return "LOADED";
            case FAILED:  return "FAILED";
            // An enum constant added without a case here fails on write instead of storing an
            // unreadable value.
            default:  throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value); 
        }
    }

    /**
     * Has one case for each of the eight BookeeType constants. bookeeTypeFromString must accept
     * every name written here.
     */
    private static String bookeeTypeToString(EntitlementDao_Impl dao, BookeeType _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case UNKNOWN:  return "UNKNOWN";
            case TAXI:  return "TAXI";
            case SCOOTER:  return "SCOOTER";
            case MOPED:  return "MOPED";
            case BIKE:  return "BIKE";
            case CAR:  return "CAR";
            case TICKET:  return "TICKET";
            case SUBSCRIPTION:  return "SUBSCRIPTION";
            default:  throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value); 
        }
    }

    /**
     * Covers the four EntitlementStatus constants. entitlementStatusFromString reads the same four
     * names back.
     */
    private static String entitlementStatusToString(EntitlementDao_Impl dao, EntitlementStatus _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case ACTIVE:  return "ACTIVE";
            case EXPIRED:  return "EXPIRED";
            case CANCELLED:  return "CANCELLED";
            case VALID:  return "VALID";
            default:  throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value); 
        }
    }

    /**
     * Covers the two EntitlementType constants, HTML and LIB. entitlementTypeFromString maps them
     * back.
     */
    private static String entitlementTypeToString(EntitlementDao_Impl dao, EntitlementType _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case HTML:  return "HTML";
            case LIB:  return "LIB";
            default:  throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value); 
        }
    }

    /**
     * Unknown stored text throws rather than mapping to a default, so every value ever written
     * must still have a case.
     */
    public static LoadingState loadingStateFromString(EntitlementDao_Impl dao, String _value) {
        // A NULL column, which stringOrNull passes on as null, reads as a null state.
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "LOADING":  return LoadingState.LOADING;
            case "LOADED":  return LoadingState.LOADED;
            case "FAILED":  return LoadingState.FAILED;
            default:  throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value); 
        }
    }

    /**
     * Must stay in step with bookeeTypeToString; each name written there needs a case here.
     */
    public static BookeeType bookeeTypeFromString(EntitlementDao_Impl dao, String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "UNKNOWN":  return BookeeType.UNKNOWN;
            case "TAXI":  return BookeeType.TAXI;
            case "SCOOTER":  return BookeeType.SCOOTER;
            case "MOPED":  return BookeeType.MOPED;
            case "BIKE":  return BookeeType.BIKE;
            case "CAR":  return BookeeType.CAR;
            case "TICKET":  return BookeeType.TICKET;
            case "SUBSCRIPTION":  return BookeeType.SUBSCRIPTION;
            default:  throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value); 
        }
    }

    /**
     * Accepts exactly the four names that entitlementStatusToString writes; any other text throws.
     */
    public static EntitlementStatus entitlementStatusFromString(EntitlementDao_Impl dao, String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "ACTIVE":  return EntitlementStatus.ACTIVE;
            case "EXPIRED":  return EntitlementStatus.EXPIRED;
            case "CANCELLED":  return EntitlementStatus.CANCELLED;
            case "VALID":  return EntitlementStatus.VALID;
            default:  throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value); 
        }
    }

    /**
     * Accepts only HTML and LIB; any other stored text makes readMeta throw.
     */
    public static EntitlementType entitlementTypeFromString(EntitlementDao_Impl dao, String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "HTML":  return EntitlementType.HTML;
            case "LIB":  return EntitlementType.LIB;
            default:  throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value); 
        }
    }

    /**
     * Fills the map's values in place: each key is an entitlementId and gets its content row, or
     * keeps its existing value if none is found. An empty map issues no query.
     */
    public final void fillContentMap(ArrayMap<String, EntitlementContent> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Split large key sets into batches of 999 bind arguments
        if (_map.size() > 999) {
            // Example: 2100 keys run as batches of 999, 999 and 102, each queried recursively and
            // merged back into the map.
            ArrayMap<String, EntitlementContent> _tmpInnerMap = new ArrayMap<String, EntitlementContent>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < _map.size()) {
                // Each key is copied into the batch with a null value, for the recursive call to
                // fill.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    // A batch never holds more than 999 keys, so the recursive call takes the
                    // query path below.
                    fillContentMap(_tmpInnerMap);
                    // putAll writes every key in the batch back to the map, with its content or
                    // the null it was copied with.
                    _map.putAll((Map<String, EntitlementContent>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, EntitlementContent>(999);
                    _tmpIndex = 0;
                }
            }
            // Runs the last, partial batch, such as the final 102 keys of 2100.
            if (_tmpIndex > 0) {
                fillContentMap(_tmpInnerMap);
                _map.putAll((Map<String, EntitlementContent>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only these two columns are selected, which is what the fixed cursor indexes below rely
        // on.
        _stringBuilder.append("SELECT `entitlementId`,`value` FROM `entitlementContent` WHERE `entitlementId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bind argument per key; the batching above keeps this at 999 or fewer.
        final int _argCount = 0 + _inputSize;
        // One argument slot for each key in the map.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _map.keySet()) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entitlementId");
            // Without the key column there is nothing to match rows against, so the map is left as
            // it is.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed indexes rely on the select list order: entitlementId first, value second.
            final int _cursorIndexOfEntitlementId = 0;
            final int _cursorIndexOfValue = 1;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows whose key is not in the map are skipped.
                if (_map.containsKey(_tmpKey)) {
                    final String _tmpEntitlementId;
                    if (_cursor.isNull(_cursorIndexOfEntitlementId)) {
                        _tmpEntitlementId = null;
                    } else {
                        _tmpEntitlementId = _cursor.getString(_cursorIndexOfEntitlementId);
                    }
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    // Builds the content from the row, keeping a NULL value as null.
                    final EntitlementContent _item_1 = new EntitlementContent(_tmpEntitlementId,_tmpValue);
                    // Replaces the key's value, so if two rows share an entitlementId, the later
                    // row wins.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            _cursor.close();
        }
    }

    @Override
    public final Object getMetaByBookingId(final String bookingId,
            final Continuation<? super EntitlementMeta> $completion) {
        // A null booking id binds NULL and matches no row, so the result is null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM entitlementMeta WHERE bookingId = ?", 1);
        if (bookingId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookingId);
        }
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<EntitlementMeta>() {
            @Override
            public EntitlementMeta call() {
                // queryMetas reads every matching row and releases the statement afterwards.
                final List<EntitlementMeta> _metas = queryMetas(_statement);
                // If more than one row matches, the first one returned is used; the query has no
                // ORDER BY, so no order decides which row that is.
                return _metas.isEmpty() ? null : _metas.get(0);
            }
        }, $completion);
    }
}
