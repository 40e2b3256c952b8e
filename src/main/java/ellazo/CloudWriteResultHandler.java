package ellazo;

public final class CloudWriteResultHandler implements DataSafeResultCallback {

    public final ListCodec owner;
    public final String newValue;
    public final ListCodec.Callback callback;

    public CloudWriteResultHandler(ListCodec owner, String newValue, ListCodec.Callback callback) {
        this.owner = owner;
        this.newValue = newValue;
        this.callback = callback;
    }

    @Override
    public final void onResult(int resultCode) {
        // Starts as NONE. Result code 0 is success, and only then is lastData replaced.
        ConnectionError error = new ConnectionError(ConnectionError.ErrorCode.NONE, null, null);
        if (resultCode == 0) {
            owner.lastData = newValue;
        } else {
            // Any non-zero code is reported with that code as text.
            error = new ConnectionError(ConnectionError.ErrorCode.CLOUD_WRITE_ERROR, String.valueOf(resultCode), null);
        }
        ListCodec.Callback callback = this.callback;
        // A null callback still lets a successful write update lastData.
        if (callback != null) {
            callback.onError(error);
        }
    }
}
