package ellazo;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementContent;
import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;
import de.talnolor.ticketing.EntitlementStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for entitlement metadata and content, run through the shared database; each async
 * method hands its work to a callable and finishes via the given continuation.
 */
public final class EntitlementDao_Impl implements EntitlementDao {
    public final RoomDatabase database;

    public final InsertionAdapter metaInsertionAdapter;

    public final EntitlementContentInsertionAdapter contentInsertionAdapter;

    public final LoadingStateUpdateQuery updateLoadingStateQuery;

    public final MetaDeleteByIdQuery deleteMetaByIdQuery;

    public final MetaDeleteAllQuery deleteAllMetaQuery;

    public final ContentDeleteByEntitlementIdQuery deleteContentQuery;

    public final EntitlementConverters __converters = new EntitlementConverters();

    public EntitlementDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.metaInsertionAdapter = new InsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // Column order here fixes the bind indexes 1 to 19 below; adding or moving a
                // column means renumbering every bind. REPLACE overwrites an existing row with the
                // same key.
                return "INSERT OR REPLACE INTO `entitlementMeta` (`id`,`sortingIndex`,`name`,`info`,`price`,`providerIconUrl`,`loadURL`,`errorURL`,`entitlementObjectType`,`loadingState`,`httpStatus`,`purchasedAt`,`validFrom`,`validUntil`,`entitlementStatus`,`bookingId`,`entitlementOptions`,`displayState`,`bookeeType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SqlStatement stmt, Object obj) {
                // Each nullable field binds SQL NULL explicitly, so a missing value clears the
                // stored column rather than keeping the old one.
                final EntitlementMeta entity = (EntitlementMeta) obj;
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
                // value first, column index second
                stmt.bindLong(entity.getSortingIndex(), 2);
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
                stmt.bindLong(entity.getHttpStatus(), 11);
                stmt.bindLong(entity.getPurchasedAt(), 12);
                stmt.bindLong(entity.getValidFrom(), 13);
                stmt.bindLong(entity.getValidUntil(), 14);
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
                if (entity.getBookeeType() == null) {
                    stmt.bindNull(19);
                } else {
                    final String _tmp_5 = bookeeTypeToString(EntitlementDao_Impl.this, entity.getBookeeType());
                    stmt.bindString(19, _tmp_5);
                }
            }
        };
        this.contentInsertionAdapter = new EntitlementContentInsertionAdapter(__db);
        this.updateLoadingStateQuery = new LoadingStateUpdateQuery(__db);
        this.deleteMetaByIdQuery = new MetaDeleteByIdQuery(__db);
        this.deleteAllMetaQuery = new MetaDeleteAllQuery(__db);
        this.deleteContentQuery = new ContentDeleteByEntitlementIdQuery(__db);
    }

    @Override
    public final Object getEntitlementsByIds(final ArrayList ids,
            final MetaListContinuation $completion) {
        return RoomCoroutines.execute(database, new EntitlementsByIdsCallable(this, ids), $completion);
    }

    @Override
    public final Object insertContent(final EntitlementContent content,
            final ContentContinuation $completion) {
        return RoomCoroutines.execute(database, new InsertContentCallable(this, content), $completion);
    }

    @Override
    public final Object getMetasByIds(final List ids,
            final MetaListContinuation $completion) {
        return RoomCoroutines.execute(database, new MetasByIdsCallable(this, ids), $completion);
    }

    @Override
    public final Object getById(final String entitlementId,
            final MetaByIdContinuation $completion) {
        // A null id binds NULL, and "id = NULL" matches no row in SQL.
        final String _sql = "SELECT * FROM entitlementMeta WHERE id = ?";
        final AboQuery _statement = AboQuery.acquire(1, _sql);
        int _argIndex = 1;
        if (entitlementId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entitlementId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs as a cancellable read; the signal lets the query stop if the caller goes away.
        return RoomCoroutines.executeCancellable(database, true, _cancellationSignal, new GetByIdCallable(this, _statement), $completion);
    }

    @Override
    public final Object upsertEntitlement(final Entitlement item,
            final Continuation<? super Unit> $completion) {
        return RoomSuspend.execute(database, new UpsertEntitlementCallable(this, item), $completion);
    }

    @Override
    public final ArrayMapFlow observeAllMeta() {
        // Results come ordered by sortingIndex; the flow re-queries whenever the entitlementMeta
        // table changes.
        final String _sql = "SELECT * FROM entitlementMeta ORDER BY sortingIndex";
        final AboQuery _statement = AboQuery.acquire(0, _sql);
        return RoomCoroutines.createFlow(database, false, new String[] {"entitlementMeta"}, new ObserveAllMetaCallable(this, _statement));
    }

    public final Object getAllMetas(
            final MetaListContinuation $completion) {
        return RoomCoroutines.execute(database, new AllMetasCallable(this), $completion);
    }

    @Override
    public final Object deleteMetasByIds(final ArrayList ids,
            final DeleteContinuation $completion) {
        return RoomSuspend.execute(database, new DeleteMetasCallable(this, ids), $completion);
    }

    @Override
    public final Object deleteMetaById(final String entitlementId,
            final Continuation<? super Unit> $completion) {
        return RoomSuspend.execute(database, new DeleteMetaByIdCallable(this, entitlementId), $completion);
    }

    @Override
    public final Object updateLoadingState(final String entitlementId, final LoadingState loadingState,
            final Continuation<? super Unit> $completion) {
        return RoomCoroutines.execute(database, new Callable() {
            @Override
            public final Object call() {
                // The shared statement is acquired per call and released in finally, so it is
                // returned even when the update throws.
                final SqlStatement _stmt = updateLoadingStateQuery.acquire();
                int _argIndex = 1;
                // Binding order follows the SQL: loadingState is parameter 1, id is parameter 2.
                if (loadingState == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    final String _tmp = loadingStateToString(EntitlementDao_Impl.this, loadingState);
                    _stmt.bindString(_argIndex, _tmp);
                }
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
            final LookupContinuation $completion) {
        return RoomCoroutines.execute(database, new ContentByIdCallable(this, entitlementId), $completion);
    }

    @Override
    public final Object getContentByEntitlementId(final String entitlementId,
            final ContentContinuation $completion) {
        return RoomCoroutines.execute(database, new ContentByEntitlementCallable(this, entitlementId), $completion);
    }

    @Override
    public final Object insertMeta(final EntitlementMeta meta,
            final Continuation<? super Unit> $completion) {
        return RoomCoroutines.execute(database, new Callable() {
            @Override
            public final Object call() {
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

    /**
     * Stored strings must match these enum names exactly; loadingStateFromString reads them back,
     * so renaming a constant breaks existing rows.
     */
    public static String loadingStateToString(EntitlementDao_Impl dao, LoadingState _value) {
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
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fillContentMap(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, EntitlementContent>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillContentMap(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = QueryStrings.start("SELECT `entitlementId`,`value` FROM `entitlementContent` WHERE `entitlementId` IN (");
        final int _inputSize = _map.size();
        Placeholders.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bind argument per key; the batching above keeps this at 999 or fewer.
        final int _argCount = 0 + _inputSize;
        final AboQuery _stmt = AboQuery.acquire(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : _map.keySet()) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = QueryUtil.query(database, _stmt, false);
        try {
            final int _itemKeyIndex = CoroutineUtils.getColumnIndex(_cursor, "entitlementId");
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
                    final EntitlementContent _item_1 = new EntitlementContent(_tmpEntitlementId,_tmpValue);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    public final Object getMetaByBookingId(final String bookingId,
            final LookupContinuation $completion) {
        return RoomCoroutines.execute(database, new MetaByBookingIdCallable(this, bookingId), $completion);
    }
}
