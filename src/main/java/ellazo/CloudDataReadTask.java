/*
 * Runs one cloud read of a stored data value and hands the answer to a callback. While holding a
 * lock on the shared CloudSession client, it builds an authenticated read request from the user
 * token and data key, sends it, and reduces the answer to a status and an optional value. Status
 * 100 stands for any failure. After the lock is released, status 0 makes the callback's store
 * parse the value, optionally merge it with the last stored data, remember it and pass it to the
 * listener. Whenever a callback is set, onFinished then receives the status.
 */
package ellazo;

import android.text.TextUtils;

import de.talnolor.cloud.model.BaseRequestData;
import de.talnolor.cloud.model.CloudRequest;
import de.talnolor.cloud.model.CloudResult;
import de.talnolor.cloud.model.DataReadRequestData;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.EncryptionUtils;
import de.talnolor.utils.merger.Merger;

import java.util.ArrayList;

public final class CloudDataReadTask implements Runnable {
    public final String userToken, dataSafeKey;
    public final CloudReadCallback callback;

    public CloudDataReadTask(String userToken, String dataSafeKey, CloudReadCallback callback) {
            this.userToken = userToken;
            this.dataSafeKey = dataSafeKey;
            this.callback = callback;
    }

    @Override public final void run() {
        CloudClient client = CloudSession.cloudClient;
        String userToken = this.userToken;
        String dataSafeKey = this.dataSafeKey;
        StatusResult<String> lv = null;
        // Locking on the shared client means reads that use that client run their request phase
        // one after another.
        synchronized (client) {
            if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(dataSafeKey)) {
                // Any exception from building, signing or sending the request is swallowed, which
                // leaves lv null so that it becomes status 100 below.
                try {
                    // The auth key is the MD5 of the client hash, the token and the key, joined by
                    // '#'.
                    String authKey = !TextUtils.isEmpty(dataSafeKey)
                            ? EncryptionUtils.md5(client.hash + "#" + userToken + "#" + dataSafeKey) : null;
                    BaseRequestData.Builder builder = (DataReadRequestData.Builder) ((DataReadRequestData.Builder) new DataReadRequestData.Builder()
                            .setUserToken(userToken).setDataSafeKey(dataSafeKey).setAuthKey(authKey)
                            .setSwVersion(AppUtils.getAppVersionName(true)).setdId(client.deviceId)
                            .setInterVersion(client.interfaceVersion).setSwName(client.applicationName))
                            .setPlatform(CloudClient.USER_AGENT);
                    CloudResult result = client.sendRequest(new CloudRequest((DataReadRequestData) builder.create()));
                    if (result != null) {
                        // An empty returned value is stored as null, but the server status is
                        // still kept as it was sent.
                        if (TextUtils.isEmpty(result.getDataSafeLookUpResp().getDataSafeValue())) {
                            lv = new StatusResult<>(result.getDataSafeLookUpResp().getStatus(), null);
                        } else {
                            lv = new StatusResult<>(result.getDataSafeLookUpResp().getStatus(),
                                    result.getDataSafeLookUpResp().getDataSafeValue());
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // missing parameters, no response or a failed request
            if (lv == null) {
                lv = new StatusResult<>(100, null);
            }
        }
        if (callback != null) {
            // Only status 0 reaches parsing. Any other status skips straight to onFinished.
            if (lv.status == 0) {
                String data = lv.value;
                CloudReadCallback readCallback = callback;
                ListCodec store = readCallback.store;
                try {
                    Object parsed = store.parseProfiles(data);
                    // The earlier data is parsed again so the merger can compare the new profiles
                    // with the ones seen last time.
                    ArrayList previous = store.parseProfiles(store.lastData);
                    Merger merger = readCallback.merger;
                    if (merger != null) {
                        parsed = merger.merge(readCallback.mergeContext, parsed, previous, true, readCallback.mergeOptions);
                    }
                    // lastData is replaced only after parsing and merging succeed, so a failed
                    // parse keeps the old value for the next merge.
                    store.lastData = data;
                    ListCodec.Listener listener = readCallback.listener;
                    if (listener != null) {
                        listener.onData(parsed);
                    }
                } catch (Exception e) {
                    // A parse failure is recorded on the callback rather than rethrown, and
                    // onFinished below still reports status 0.
                    readCallback.error = new ConnectionError(ConnectionError.ErrorCode.CLOUD_PARSE_ERROR, e.getMessage(), null);
                }
            }
            callback.onFinished(lv.status);
        }
    }
}
