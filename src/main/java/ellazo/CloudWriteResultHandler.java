package ellazo;

public final class CloudWriteResultHandler implements ResultCallback {

    public final CloudSync owner;
    public final String newValue;
    public final CloudSync.Callback callback;

    public CloudWriteResultHandler(CloudSync owner, String newValue, CloudSync.Callback callback) {
        this.owner = owner;
        this.newValue = newValue;
        this.callback = callback;
    }

    @Override
    public final void onResult(int resultCode) {
        // Starts as NONE. Result code 0 is success, and only then is cloudId replaced.
        ConnectionError error = new ConnectionError(ConnectionError.ErrorCode.NONE, null, null);
        if (resultCode == 0) {
            owner.cloudId = newValue;
        } else {
            // Any non-zero code is reported with that code as text.
            error = new ConnectionError(ConnectionError.ErrorCode.CLOUD_WRITE_ERROR, String.valueOf(resultCode), null);
        }
        CloudSync.Callback callback = this.callback;
        // A null callback still lets a successful write update cloudId.
        if (callback != null) {
            callback.onResult(error);
        }
    }
}
