/*
 * Sends requests to a cloud endpoint set by feature flags. sendRequest turns a request into JSON
 * with Gson, may gzip and hex-encode it, posts it as a form field with a blocking HTTP call, and
 * parses the reply into a CloudResult. The constructor reads host, gzip state, interface version,
 * application name and hash once. Only the response renderer flag is read again on every request.
 * logout builds a logout request through sendRequest and reduces the reply to a status.
 */
package ellazo;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.talnolor.cloud.model.BaseRequestData;
import de.talnolor.cloud.model.CloudRequest;
import de.talnolor.cloud.model.CloudResult;
import de.talnolor.cloud.model.LogoutRequestData;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.EncryptionUtils;
import de.talnolor.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.zip.GZIPOutputStream;

public final class CloudClient {
    /**
     * Sent as the platform field of logout requests: "android " followed by the device
     * manufacturer.
     */
    public static final String USER_AGENT = "android " + Build.MANUFACTURER;
    public final Gson client;
    public final String deviceId;
    public final boolean gzipEnabled;
    public final String hash;
    public Hashtable<String, String> headers = null;
    public final String host;
    public final int interfaceVersion;
    public final String applicationName;
    /**
     * Raw flag value, default 0. Compression is on only when it equals 1.
     */
    public final int gzipState;

    public CloudClient(String str) {
        FeatureFlags featureFlags = FeatureFlags.instance;
        this.host = featureFlags.getStringOr("URL_CLOUD_HOST", null);
        this.gzipState = featureFlags.getInt("URL_CLOUD_GZIP_STATE", 0);
        this.interfaceVersion = featureFlags.getInt("URL_CLOUD_INTERFACE_VERSION", 0);
        this.applicationName = featureFlags.getStringOr("URL_CLOUD_APPLICATION_NAME", null);
        this.gzipEnabled = this.gzipState == 1;
        this.hash = featureFlags.getStringOr("URL_CLOUD_HASH", null);
        this.deviceId = str;
        Hashtable<String, String> hashtable = new Hashtable<>();
        this.headers = hashtable;
        hashtable.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        // Only fields marked @Expose are sent and read; HTML characters are written as they are.
        this.client = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create();
    }

    /**
     * Returns null when the JSON is empty or when any step fails, whether compression, posting,
     * decompression or parsing, so callers cannot tell these failures apart.
     */
    public final CloudResult sendRequest(CloudRequest cloudRequest) {
        String serialize = this.client.toJson(cloudRequest);
        CloudResult cloudResult = null;
        if (!TextUtils.isEmpty(serialize)) {
            try {
                // Zipped requests are sent as hex-encoded gzip data.
                if (this.gzipEnabled && cloudRequest.isZipable()) {
                    byte[] bytes = serialize.getBytes(StandardCharsets.UTF_8);
                    OutputStream outputStream = null;
                    byte[] compressed;
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        outputStream = new GZIPOutputStream(byteArrayOutputStream);
                        outputStream.write(bytes);
                        outputStream.flush();
                        outputStream.close();
                        compressed = byteArrayOutputStream.toByteArray();
                    } catch (IOException e) {
                        // The outer handler catches this wrapper, so a compression failure also
                        // ends in null.
                        throw new IllegalStateException(e);
                    } finally {
                        StreamUtils.closeStream(outputStream);
                    }
                    serialize = EncryptionUtils.hex(compressed);
                }
                // The body is one form field, cloudInterface=<url-encoded JSON or hex>, plus
                // optional gzip and responseRenderer fields.
                StringBuilder sb = new StringBuilder("cloudInterface=");
                sb.append(URLEncoder.encode(serialize, "UTF-8"));
                // gzipEnabled is true only for state 1, so the appended value is always 1.
                if (this.gzipEnabled && cloudRequest.isZipable()) {
                    sb.append("&gzip=");
                    sb.append(this.gzipState);
                }
                // When the flag is absent the parameter is left out.
                String stringOrNull = FeatureFlags.instance.getStringOrNull("URL_CLOUD_RESPONSE_RENDERER");
                if (stringOrNull != null) {
                    sb.append("&responseRenderer=");
                    sb.append(URLEncoder.encode(stringOrNull, "UTF-8"));
                }
                byte[] requestBytesBlocking = HttpRequests.requestBytesBlocking(this.host, TalnolorDataTypes.HttpMethod.POST, this.headers, sb.toString());
                // Mirrors the request condition, so only replies to zipped requests are
                // decompressed before parsing.
                if (this.gzipEnabled && cloudRequest.isZipable()) {
                    requestBytesBlocking = GzipDecoder.decode(requestBytesBlocking);
                }
                InputStreamReader inputStreamReader = null;
                try {
                    inputStreamReader = new InputStreamReader(new ByteArrayInputStream(requestBytesBlocking), "UTF-8");
                    cloudResult = this.client.fromJson(inputStreamReader, CloudResult.class);
                    return cloudResult;
                } catch (Exception unused) {
                    return cloudResult;
                } finally {
                    StreamUtils.closeStream(inputStreamReader);
                }
            } catch (Exception unused2) {
            }
        }
        return cloudResult;
    }

    /**
     * Synchronized on the client, so logouts run one at a time. An empty or null token returns
     * status 0 with no network call.
     */
    public final synchronized StatusResult logout(String str) {
        if (TextUtils.isEmpty(str)) {
            return new StatusResult(0);
        }
        try {
            // The casts restore the logout builder type after the inherited base-builder setters.
            BaseRequestData.Builder builder = ((LogoutRequestData.Builder) ((LogoutRequestData.Builder) ((LogoutRequestData.Builder) new LogoutRequestData.Builder().setToken(str)
                    .setMobile(Boolean.TRUE)
                    .setClientName(Build.MODEL)
                    .setSwVersion(AppUtils.getAppVersionName(true))
                    .setdId(this.deviceId)
                    .setInterVersion(this.interfaceVersion))
                    .setSwName(this.applicationName))
                    .setPlatform(USER_AGENT));
            CloudResult sendRequest = sendRequest(new CloudRequest((LogoutRequestData) builder.create()));
            // A null result or any exception falls through to status 0, including a result without
            // a logout response.
            if (sendRequest != null) {
                return new StatusResult(sendRequest.getLogoutResp().getStatus());
            }
        } catch (Exception unused) {
        }
        return new StatusResult(0);
    }
}
