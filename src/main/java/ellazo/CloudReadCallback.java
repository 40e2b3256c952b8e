package ellazo;

import de.talnolor.utils.merger.ConflictResolutionStrategy;
import de.talnolor.utils.merger.Merger;

/**
 * One read of a ListCodec's cloud list: what CloudDataReadTask merges the read list with, and where
 * the result goes once the read has finished.
 */
public final class CloudReadCallback implements ListCodec.Listener {
    public final ListCodec store;
    public final Object mergeContext;
    public final Merger merger;
    public final ConflictResolutionStrategy mergeOptions;
    public final ListCodec.Listener listener = this;
    public final ListCodec.Callback callback;
    public ConnectionError error;
    public Object data;

    public CloudReadCallback(ListCodec store, Object mergeContext, Merger merger, ConflictResolutionStrategy mergeOptions, ListCodec.Callback callback) {
        this.store = store;
        this.mergeContext = mergeContext;
        this.merger = merger;
        this.mergeOptions = mergeOptions;
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        this.data = data;
    }

    /**
     * Status 0 hands on the read (and merged) list; a parse error or any other status is reported.
     */
    public void onFinished(int status) {
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onError(error);
        } else if (status != 0) {
            callback.onError(new ConnectionError(ConnectionError.ErrorCode.SERVER_CONNECTION_ERROR, String.valueOf(status), null));
        } else {
            callback.onSuccess(data);
        }
    }
}
