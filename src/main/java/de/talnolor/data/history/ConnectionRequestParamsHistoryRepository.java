/*
 * History of trip request parameters that accepts only favorable requests and stores normalized
 * copies built with a fixed option mask. Keys join the start and target keys with a hash of the
 * request or, when HISTORY_USE_SPECIAL_KEYS is set, use just the start and target names.
 */
package de.talnolor.data.history;

import de.talnolor.app.MainConfig;
import de.talnolor.utils.ByteArrayTools;

import ellazo.ConfigStore;
import ellazo.RequestParams2;

public class ConnectionRequestParamsHistoryRepository extends PersistedHistoryRepository<RequestParams2> {

    public ConnectionRequestParamsHistoryRepository() {
        super(new ConnectionRequestParamsHistoryStore());
    }

    @Override
    public final MutableHistoryItem<RequestParams2> createMutableItem(RequestParams2 data, HistoryItem<RequestParams2> oldItem) {
        RequestParams2 fixedParams;
        // Wrapper instances are copied as they are; others are rebuilt with mask 0x38cf, plus 512
        // when HISTORY_STORE_REQUEST_OPTIONS is false.
        if (data instanceof VaoInternalRequestParamsWrapper) {
            fixedParams = new VaoInternalRequestParamsWrapper((VaoInternalRequestParamsWrapper) data);
        } else {
            fixedParams = new RequestParams2(data,
                    (MainConfig.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) ? 0 : 512) | 0x38cf);
        }
        return super.createMutableItem(fixedParams, oldItem);
    }

    @Override
    public final boolean isAccepted(RequestParams2 data) {
        return data.isFavorable();
    }

    @Override
    public final String getKey(RequestParams2 data) {
        // Requests missing a start or a target all share the empty key.
        if (data.getStart() == null || data.getTarget() == null) {
            // Avoid NullPointerException, return an empty string
            return "";
        }

        if (MainConfig.instance.getBoolean("HISTORY_USE_SPECIAL_KEYS", false)) {
            return ByteArrayTools.toString(new String[]{
                    data.getStart().getType() == 98 ? "current pos" : data.getStart().getName(),
                    data.getTarget().getType() == 98 ? "current pos" : data.getTarget().getName()
            });
        } else {
            // The hash mask adds 0x100 to the copy mask: 0x39cf when request options are stored,
            // 0x3bcf when they are not.
            return data.getStart().getHistoryKey() + "\n" + data.getTarget().getHistoryKey()
                    + "\n" + data.hashCode((MainConfig.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) ? 0 : 512)
                    | 0x38cf | 0x100);
        }
    }
}
