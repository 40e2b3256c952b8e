/*
 * onSuccess first passes the result to the wrapped callback. Then, only for a logged-in cloud
 * session with a non-empty stored user token, it serializes the result with the codec. The upload
 * runs on a new thread through DataSaveTask, and CloudWriteResultHandler receives its outcome.
 * onError forwards only errors whose isFailure is true.
 */
package ellazo;

import android.text.TextUtils;

/**
 * Forwards the results of a codec write to the given callback and, when logged in to a cloud account, uploads the
 * written data to the cloud.
 */
public final class CloudWriteCallback implements ListCodec.Callback {

    public final ListCodec codec;
    public final ListCodec.Callback callback;

    public CloudWriteCallback(ProfileListCodec codec, FavoriteRepository.SyncCallback callback) {
        this.codec = codec;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The wrapped callback may be null; every use checks for it first.
        ListCodec.Callback callback = this.callback;
        if (callback != null)
            callback.onSuccess(obj);
        ListCodec codec = this.codec;
        // Without a cloud login, the local success above is the whole result and no upload starts.
        if (!CloudSession.isLoggedIn()) return;
        try {
            String data = codec.serializeProfiles(obj);
            String key = codec.key;
            CloudWriteResultHandler resultHandler = new CloudWriteResultHandler(codec, data, callback);
            // An uninitialized session throws CloudException, which the catch below turns into a
            // CLOUD_WRITE_ERROR for the callback.
            if (!CloudSession.initialized) throw new CloudException();
            String userToken = CloudSession.isLoggedIn() ? CloudSession.settings.getString("cloud.userToken") : null;
            // A null or empty token ends the call silently, after success has already been
            // reported.
            if (TextUtils.isEmpty(userToken)) return;
            // cloud storage itself
            new Thread(new DataSaveTask(userToken, key, data, resultHandler)).start();
        } catch (CloudException e) {
            if (callback != null) {
                callback.onError(new ConnectionError(ConnectionError.ErrorCode.CLOUD_WRITE_ERROR,
                        e.getMessage(), null));
            }
        }
    }

    @Override
    public final void onError(ConnectionError error) {
        ListCodec.Callback callback = this.callback;
        // Errors whose isFailure is false are dropped, and the callback never hears about them.
        if (callback != null && error.isFailure()) {
            callback.onError(error);
        }
    }
}
