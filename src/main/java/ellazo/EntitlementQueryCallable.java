/*
 * Runs a prepared Room query inside a transaction and maps the first result row to an Entitlement
 * that pairs metadata with content. The DAO supplies the database, the converters and four
 * string-to-enum helpers. fillContentMap is handed a map keyed by every id the query returned, and
 * the value it leaves under the first row's id becomes the entitlement's content. An empty result
 * yields null. The cursor is closed and the statement released in an inner finally, and the
 * transaction ends in an outer one, so both happen on success and on failure.
 */
package ellazo;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementContent;
import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;
import de.talnolor.ticketing.EntitlementStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class EntitlementQueryCallable implements Callable<Entitlement> {
    /**
     * DAO that owns the database, the converters and the helpers that turn stored strings into
     * enum values.
     */
    public final EntitlementDao_Impl this$0;
    /**
     * Prepared query to run; it is released when call finishes, whether call returns or throws.
     */
    public final RoomSQLiteQuery _statement;

    public EntitlementQueryCallable(EntitlementDao_Impl entitlementDao, RoomSQLiteQuery aboQuery) {
        this.this$0 = entitlementDao;
        this._statement = aboQuery;
    }

    @Override
    public final Entitlement call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.database;
        EntitlementConverters entitlementConverters = this.this$0.__converters;
        // Everything up to setTransactionSuccessful runs inside one transaction; an exception
        // before that point leaves it unmarked, so endTransaction rolls it back.
        roomDatabase.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(roomDatabase, this._statement, true, null);
            try {
                // Every column index is resolved by name before any row is read, so a missing
                // column throws here.
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int indexOfSortingIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sortingIndex");
                int indexOfName = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int indexOfInfo = CursorUtil.getColumnIndexOrThrow(cursorQuery, "info");
                int indexOfPrice = CursorUtil.getColumnIndexOrThrow(cursorQuery, "price");
                int indexOfProviderIconUrl = CursorUtil.getColumnIndexOrThrow(cursorQuery, "providerIconUrl");
                int indexOfLoadUrl = CursorUtil.getColumnIndexOrThrow(cursorQuery, "loadURL");
                int indexOfErrorUrl = CursorUtil.getColumnIndexOrThrow(cursorQuery, "errorURL");
                int indexOfEntitlementObjectType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "entitlementObjectType");
                int indexOfLoadingState = CursorUtil.getColumnIndexOrThrow(cursorQuery, "loadingState");
                int indexOfHttpStatus = CursorUtil.getColumnIndexOrThrow(cursorQuery, "httpStatus");
                int indexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(cursorQuery, "purchasedAt");
                int indexOfValidFrom = CursorUtil.getColumnIndexOrThrow(cursorQuery, "validFrom");
                int indexOfValidUntil = CursorUtil.getColumnIndexOrThrow(cursorQuery, "validUntil");
                int indexOfEntitlementStatus = CursorUtil.getColumnIndexOrThrow(cursorQuery, "entitlementStatus");
                int indexOfBookingId = CursorUtil.getColumnIndexOrThrow(cursorQuery, "bookingId");
                int indexOfEntitlementOptions = CursorUtil.getColumnIndexOrThrow(cursorQuery, "entitlementOptions");
                int indexOfDisplayState = CursorUtil.getColumnIndexOrThrow(cursorQuery, "displayState");
                int indexOfBookeeType = CursorUtil.getColumnIndexOrThrow(cursorQuery, "bookeeType");
                // First pass records each row's id as a key with a null value; duplicate ids
                // collapse into a single key.
                ArrayMap<String, EntitlementContent> arrayMap = new ArrayMap<>();
                while (cursorQuery.moveToNext()) {
                    arrayMap.put(cursorQuery.getString(indexOfId), null);
                }
                // Rewinds to before the first row once the id-collecting pass is done.
                cursorQuery.moveToPosition(-1);
                // Whatever fillContentMap stores under an id is what the first row gets paired
                // with below.
                this.this$0.fillContentMap(arrayMap);
                Entitlement entitlement;
                // Only the first row becomes an Entitlement; any further rows only contributed
                // their ids to the map.
                if (cursorQuery.moveToFirst()) {
                    // Text columns are null-checked before reading, while the numeric columns
                    // below are read directly and the enum columns pass the raw string to the DAO
                    // helpers.
                    String id = cursorQuery.isNull(indexOfId) ? null : cursorQuery.getString(indexOfId);
                    int sortingIndex = cursorQuery.getInt(indexOfSortingIndex);
                    String name = cursorQuery.isNull(indexOfName) ? null : cursorQuery.getString(indexOfName);
                    String info = cursorQuery.isNull(indexOfInfo) ? null : cursorQuery.getString(indexOfInfo);
                    String price = cursorQuery.isNull(indexOfPrice) ? null : cursorQuery.getString(indexOfPrice);
                    String providerIconUrl = cursorQuery.isNull(indexOfProviderIconUrl) ? null : cursorQuery.getString(indexOfProviderIconUrl);
                    String loadUrl = cursorQuery.isNull(indexOfLoadUrl) ? null : cursorQuery.getString(indexOfLoadUrl);
                    String errorUrl = cursorQuery.isNull(indexOfErrorUrl) ? null : cursorQuery.getString(indexOfErrorUrl);
                    EntitlementType entitlementTypeFromString = EntitlementDao_Impl.entitlementTypeFromString(this.this$0, cursorQuery.getString(indexOfEntitlementObjectType));
                    LoadingState loadingStateFromString = EntitlementDao_Impl.loadingStateFromString(this.this$0, cursorQuery.getString(indexOfLoadingState));
                    int httpStatus = cursorQuery.getInt(indexOfHttpStatus);
                    long purchasedAt = cursorQuery.getLong(indexOfPurchasedAt);
                    long validFrom = cursorQuery.getLong(indexOfValidFrom);
                    long validUntil = cursorQuery.getLong(indexOfValidUntil);
                    EntitlementStatus entitlementStatusFromString = EntitlementDao_Impl.entitlementStatusFromString(this.this$0, cursorQuery.getString(indexOfEntitlementStatus));
                    String bookingId = cursorQuery.isNull(indexOfBookingId) ? null : cursorQuery.getString(indexOfBookingId);
                    String optionsText = cursorQuery.isNull(indexOfEntitlementOptions) ? null : cursorQuery.getString(indexOfEntitlementOptions);
                    // The options column holds text that the converters turn into a list of
                    // TicketOption; a NULL column passes null to the converter.
                    List<TicketOption> entitlementOptions = entitlementConverters.toEntitlementOptions(optionsText);
                    String displayStateText = cursorQuery.isNull(indexOfDisplayState) ? null : cursorQuery.getString(indexOfDisplayState);
                    EntitlementDisplayState displayState = entitlementConverters.toDisplayState(displayStateText);
                    BookeeType bookeeTypeFromString = EntitlementDao_Impl.bookeeTypeFromString(this.this$0, cursorQuery.getString(indexOfBookeeType));
                    EntitlementMeta entitlementMeta = new EntitlementMeta(id, sortingIndex, name, info, price, providerIconUrl, loadUrl, errorUrl, entitlementTypeFromString, loadingStateFromString, httpStatus, purchasedAt, validFrom, validUntil, entitlementStatusFromString, bookingId, entitlementOptions, displayState, bookeeTypeFromString);
                    // Content is looked up by the first row's id; a missing key or a null value
                    // gives an Entitlement with null content.
                    EntitlementContent orDefault = arrayMap.getOrDefault(cursorQuery.getString(indexOfId), null);
                    entitlement = new Entitlement(entitlementMeta, orDefault);
                } else {
                    entitlement = null;
                }
                // Marked successful even when the result is null, so an empty lookup still
                // commits.
                roomDatabase.setTransactionSuccessful();
                return entitlement;
            } finally {
                // Runs before endTransaction because of the nesting, on both the normal return and
                // any exception.
                cursorQuery.close();
                this._statement.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
