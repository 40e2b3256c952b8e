/*
 * Sends one data-safe key/value pair for a user token to the cloud and reports a status code to an
 * optional callback. All work on the shared CloudSession client runs while holding that client's
 * lock, so saves made through this task go one at a time on it. A missing token or key, a null
 * value, a null response or any exception each end in status 100.
 */
package ellazo;

import android.text.TextUtils;

import de.talnolor.cloud.model.BaseRequestData;
import de.talnolor.cloud.model.CloudRequest;
import de.talnolor.cloud.model.CloudResult;
import de.talnolor.cloud.model.DataSaveRequestData;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.EncryptionUtils;

public final class DataSaveTask implements Runnable {
    public final DataSafeResultCallback callback;
    public final String dataSafeKey;
    public final String dataSafeValue;
    public final String userToken;

    public DataSaveTask(String userToken, String dataSafeKey, String dataSafeValue, DataSafeResultCallback callback) {
        this.userToken = userToken;
        this.dataSafeKey = dataSafeKey;
        this.dataSafeValue = dataSafeValue;
        this.callback = callback;
    }

    @Override
    public final void run() {
        StatusResult status;
        CloudClient session = CloudSession.cloudClient;
        String token = this.userToken;
        String key = this.dataSafeKey;
        String value = this.dataSafeValue;
        synchronized (session) {
            // Token and key must be non-empty, but the value only needs to be non-null; an empty
            // value string is still sent.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(key) && value != null) {
                status = null;
                try {
                    String authKey = null;
                    if (!TextUtils.isEmpty(key)) {
                        // The auth key is the MD5 of hash, token and key joined by '#', e.g. of
                        // "h#t#k" for hash h, token t and key k.
                        authKey = EncryptionUtils.md5(session.hash + "#" + token + "#" + key);
                    }
                    BaseRequestData.Builder requestBuilder = (DataSaveRequestData.Builder) ((DataSaveRequestData.Builder) ((DataSaveRequestData.Builder) new DataSaveRequestData.Builder().setUserToken(token).setDataSafeKey(key).setDataSafeValue(value).setAuthKey(authKey).setSwVersion(AppUtils.getAppVersionName(true)).setdId(session.deviceId).setInterVersion(session.interfaceVersion)).setSwName(session.applicationName)).setPlatform(CloudClient.USER_AGENT);
                    CloudRequest request = new CloudRequest((DataSaveRequestData) requestBuilder.create());
                    // sendRequest may return null, which leaves status null so it falls back to
                    // 100.
                    CloudResult cloudResult = session.sendRequest(request);
                    if (cloudResult != null) {
                        status = new StatusResult(cloudResult.getDataSafeDepositResp().getStatus());
                    }
                } catch (Exception e) {
                    // a failed request is reported with status 100 below
                }
                if (status == null) {
                    status = new StatusResult(100);
                }
            } else {
                status = new StatusResult(100);
            }
        }
        // The callback runs after the synchronized block, so it is called without the session lock
        // held.
        DataSafeResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(status.status);
        }
    }
}
