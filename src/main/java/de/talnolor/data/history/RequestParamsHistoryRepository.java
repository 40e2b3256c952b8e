package de.talnolor.data.history;

import de.talnolor.app.MainConfig;
import de.talnolor.utils.ByteArrayTools;

import haf.TalnolorStationBoardRequestParams;
import ellazo.RequestParams2;
import ellazo.TalnolorRequest;

/**
 * History repository for request params.
 */
public class RequestParamsHistoryRepository extends PersistedHistoryRepository {

    /**
     * Station board keys hash the params with this mask; changing it changes every new key, so
     * items stored under the old keys are no longer matched.
     */
    public static final int MASK_STATION_TABLE_HISTORY_KEY = 387;

    public RequestParamsHistoryRepository() {
        super(new RequestParamsHistoryStore());
    }

    /**
     * Adds a copy of the given request params to the repository.
     *
     * @param data    the TalnolorRequest to add.
     * @param oldItem the previous item.
     * @return the new HistoryItem.
     */
    @Override
    public final MutableHistoryItem addData(Object data, HistoryItem oldItem) {
        // Any non TalnolorRequest argument fails here with a ClassCastException before the
        // subtype checks run.
        TalnolorRequest requestParams = (TalnolorRequest) data;
        // The stored object is always a fresh copy, so later edits to the caller's params cannot
        // change the history entry.
        if (requestParams instanceof VaoInternalRequestParamsWrapper) {
            requestParams = new VaoInternalRequestParamsWrapper((VaoInternalRequestParamsWrapper) requestParams);
        } else if (requestParams instanceof RequestParams2) {
            // The same base mask is used in getKey; the copy and the key must agree on which
            // fields count, or two requests sharing one key could store differing content.
            int cloneFlags = 0x38cf;
            if (!MainConfig.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true)) {
                // With HISTORY_STORE_REQUEST_OPTIONS off, bit 512 is added, giving 0x3acf instead
                // of 0x38cf.
                cloneFlags = cloneFlags | 512;
            }
            requestParams = new RequestParams2((RequestParams2) requestParams,
                    cloneFlags);
        } else if (requestParams instanceof TalnolorStationBoardRequestParams) {
            requestParams = new TalnolorStationBoardRequestParams((TalnolorStationBoardRequestParams) requestParams);
        } else {
            // Only the three subtypes above can be stored; any other subtype is rejected.
            throw new IllegalArgumentException("TalnolorRequest subtype not supported");
        }
        return super.addData(requestParams, oldItem);
    }

    /**
     * Creates the key that separates the given TalnolorRequest from
     * other instances of the same Request type that are already in
     * the collection.
     *
     * @param data the data of the HistoryItem that is about to be added.
     * @return a key that identifies this type of data, so that no two items of this type of data will have the same key.
     */
    @Override
    public final String getKey(Object data) {
        TalnolorRequest reqParams = (TalnolorRequest) data;
        if (reqParams instanceof RequestParams2) {
            RequestParams2 conn = (RequestParams2) reqParams;
            if (conn.getStart() != null && conn.getTarget() != null) {
                // With special keys on, two connections between equally named places share one
                // key, whatever their other options are.
                if (MainConfig.instance.getBoolean("HISTORY_USE_SPECIAL_KEYS", false)) {
                    // key from the location names; locations of type 98 (current position) get a fixed name
                    return ByteArrayTools.toString(new String[]{
                            conn.getStart().getType() == 98 ? "current pos" : conn.getStart().getName(),
                            conn.getTarget().getType() == 98 ? "current pos" : conn.getTarget().getName()
                    });
                } else {

                    // Example key layout: start history key, newline, target history key, newline,
                    // then the masked hash. The mask adds 0x100 to the copy mask, and 512 when
                    // options are not stored.
                    return conn.getStart().getHistoryKey() + "\n" + conn.getTarget().getHistoryKey() + "\n" + conn.hashCode(
                            0x38cf
                                    | 0x100
                                    | (MainConfig.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true)
                                    ? 0
                                    : 512));

                }
            } else {
                // Connections lacking a start or a target all share the empty key.
                return "";
            }
        } else if (reqParams instanceof TalnolorStationBoardRequestParams) {
            TalnolorStationBoardRequestParams stParams = (TalnolorStationBoardRequestParams) reqParams;
            // getStart() is not checked for null here, unlike the connection branch.
            return stParams.getStart().getHistoryKey() + "\n" + stParams.hashCode(MASK_STATION_TABLE_HISTORY_KEY);
        } else {
            throw new IllegalArgumentException("TalnolorRequest subtype not supported");
        }
    }

    /**
     * Whether the HistoryRepository "wants" the given item. Returns <code>false</code> to
     * skip the given item if the request params are not favorable.
     *
     * @param data the data of a HistoryItem that is about to be added.
     * @return whether the data should be added to the repository.
     */
    @Override
    public final boolean isAccepted(Object data) {
        TalnolorRequest requestParams = (TalnolorRequest) data;
        // Items that are not favorable are never added.
        return requestParams.isFavorable();
    }
}
