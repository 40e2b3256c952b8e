/*
 * Keeps process-wide cloud login state in static fields: a request client, an encrypted store
 * holding the user token, cached user and trial profiles, and change listeners. init must run once
 * before the other calls. login sends the credentials, stores the returned token, then rebuilds
 * the profile and notifies listeners, while logout clears the token. getProfile picks the user
 * profile when a token is stored and the trial profile otherwise.
 */
package ellazo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import de.talnolor.app.MainConfig;
import de.talnolor.cloud.model.CloudRequest;
import de.talnolor.cloud.model.CloudResult;
import de.talnolor.cloud.model.LoginRequestData;
import de.talnolor.cloud.model.UserDto;
import de.talnolor.cloud.model.ValidType;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.userid.UserIdHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class CloudSession {
    /**
     * Observers told of profile changes through onLoginChanged; while this is null,
     * notifyListeners does nothing.
     */
    public static LinkedList listeners;
    /**
     * Set by init; most entry points return null or throw CloudException while it is false.
     */
    public static boolean initialized;
    public static CloudClient cloudClient;
    public static EncryptedStorage settings;
    public static LoginInfo trialProfile;
    public static LoginInfo userProfile;

    /**
     * Each listener receives a freshly computed getProfile result, so it sees the profile current
     * at the moment of notification.
     */
    public static void notifyListeners() {
        List list = listeners;
        if (list == null) {
            return;
        }
        for (LoginObserver listener : (List<LoginObserver>) list) {
            listener.onLoginChanged(getProfile());
        }
    }

    /**
     * Precedence: with no stored token, trialProfile, which is null unless trial mode loaded it;
     * then a cached userProfile; otherwise a profile rebuilt from the stored token.
     */
    public static LoginInfo getProfile() {
        synchronized (CloudSession.class) {
            if (!initialized) {
                return null;
            }
            LoginInfo profile = null;
            if (!isLoggedIn()) {
                profile = trialProfile;
            } else if (userProfile != null) {
                return userProfile;
            } else {
                profile = loadProfile(settings.getString("cloud.userToken"));
            }
            return profile;
        }
    }

    /**
     * Scans the stored keys for those ending in "." plus str, for example "avatar.abc" for token
     * "abc"; a null str matches the suffix ".null". Returns a new LoginInfo.
     */
    public static LoginInfo loadProfile(String str) {
        if (!initialized) {
            return null;
        }
        LoginInfo cloudProfile = new LoginInfo();
        HashMap map = new HashMap();

        for (String key : (HashSet<String>) settings.getKeys()) {
            if (key.endsWith("." + str)) {
                map.put(key, settings.getBytes(key));
            }
        }
        return cloudProfile;
    }

    /**
     * A second call throws CloudException(0). The trial profile is loaded only when the
     * CLOUD_TRIAL_MODE_ENABLED flag is set, and listeners are notified at startup only if a token
     * remains from an earlier session.
     */
    public static void init(Context context) throws CloudException {
        if (initialized) {
            throw new CloudException(0);
        }
        context.getApplicationContext();
        cloudClient = new CloudClient(UserIdHelper.getDeviceID(context, true));
        settings = PreferenceStore.openEncryptedPrefs("TALNOLOR_CLOUD");
        initialized = true;
        if (MainConfig.instance.getBoolean("CLOUD_TRIAL_MODE_ENABLED", false)) {
            trialProfile = loadProfile(null);
        }
        userProfile = null;
        if (isLoggedIn()) {
            notifyListeners();
        }
    }

    public static boolean isLoggedIn() {
        return initialized && settings.hasKey("cloud.userToken");
    }

    /**
     * Returns 501 for missing or blank credentials or an unknown validity type, and the response's
     * own code for other rejections; the token is stored only for codes 0 and 500. Throws
     * CloudException before init.
     */
    public static int login(String str, String str2) throws CloudException {
        if (!initialized) {
            throw new CloudException();
        } else if (str != null && str.trim().length() != 0 && str2 != null && str2.trim().length() != 0) {
            CloudClient client = cloudClient;
            ValidTypeStatus loginRes;
            // The request is sent under the shared client's lock, so it does not overlap a server
            // logout issued through the same client.
            synchronized (client) {
                loginRes = null;
                if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                    try {
                        LoginRequestData data = (LoginRequestData) ((LoginRequestData.Builder) ((LoginRequestData.Builder) ((LoginRequestData.Builder) ((LoginRequestData.Builder) new LoginRequestData.Builder()
                                .setUser(str).setPasswd(str2).setMobile(Boolean.TRUE).setClientName(Build.MODEL)
                                .setSwVersion(AppUtils.getAppVersionName(true)).setdId(client.deviceId)).setInterVersion(client.interfaceVersion))
                                .setSwName(client.applicationName)).setPlatform(CloudClient.USER_AGENT)).create();
                        // Any exception while building or sending the request leaves loginRes
                        // null, which the next step turns into an invalid login.
                        CloudResult result = client.sendRequest(new CloudRequest(data));
                        if (result != null) {
                            UserDto userDto = result.getLoginResp().getUserDto();
                            ValidType validType = userDto.getValidType();
                            String userToken = userDto.getUserToken();
                            userDto.getId().intValue();
                            loginRes = new ValidTypeStatus(validType, userToken);
                        }
                    } catch (Exception e) {
                    }
                }
                // a failed or rejected request counts as an invalid login
                if (loginRes == null) {
                    loginRes = new ValidTypeStatus(ValidType.FALSE, null);
                }
            }
            // A response whose user carries no validity type is reported as 501, the same as blank
            // input.
            if (loginRes.validType == null) {
                return 501;
            }
            // only the codes 0 and 500 store the new user token
            if (loginRes.getStatusCode() != 0
                    && loginRes.getStatusCode() != 500) {
                return loginRes.getStatusCode();
            }

            // Clears the previous session locally without the server call, which also notifies
            // listeners of the logged-out state.
            logout(false);
            String loginResUserToken = loginRes.userToken;
            userProfile = null;
            settings.putString("cloud.userToken", loginResUserToken);
            settings.putString("client.version", MainConfig.instance.getString("URL_CLOUD_CLIENT_VERSION", ""));
            // With userProfile reset and the new token stored, getProfile rebuilds a non-null
            // profile from the token. The trial profile is then passed to saveProfile without a
            // token, and the user profile with the new token.
            if ((userProfile = getProfile()) != null) {
                // saveProfile ignores a null profile, so a missing trial profile is harmless here.
                saveProfile(trialProfile, null);
                LoginInfo profile = userProfile;
                synchronized (CloudSession.class) {
                    if (!initialized) {
                        throw new CloudException();
                    }
                    if (profile == null) {
                        throw new IllegalArgumentException("profile may not be null");
                    }
                    saveProfile(profile, settings.getString("cloud.userToken"));
                    userProfile = profile;
                    notifyListeners();
                }
            }
            // Listeners are notified here whether or not a profile was built.
            notifyListeners();
            return loginRes.getStatusCode();
        } else {
            return 501;
        }
    }

    /**
     * With z true, the server is also asked to end the session for the stored token. The token,
     * the client version and the cached profile are cleared in either case. Requires init, because
     * settings is used unconditionally.
     */
    public static void logout(boolean z) {
        String str = null;
        if (isLoggedIn()) {
            str = settings.getString("cloud.userToken");
        }
        if (!TextUtils.isEmpty(str)) {
            synchronized (cloudClient) {
                if (z) {
                    cloudClient.logout(str);
                }
            }
        }
        userProfile = null;
        settings.remove("cloud.userToken");
        settings.remove("client.version");
        notifyListeners();
    }

    /**
     * Entries are stored as Base64 strings without line breaks under "<key>.<str>", the suffix
     * form that loadProfile matches. A null profile does nothing.
     */
    public static void saveProfile(LoginInfo cloudProfile, String str) throws CloudException {
        if (!initialized) {
            throw new CloudException();
        } else if (cloudProfile != null) {
            for (Map.Entry value : new HashMap<String, byte[]>().entrySet()) {
                EncryptedStorage storage = settings;
                String key = ((String) value.getKey()) + '.' + str;
                byte[] bytes = (byte[]) value.getValue();
                String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
                // apply() commits the preference change asynchronously.
                storage.preferences.edit().putString(key, encoded).apply();
            }
        }
    }
}
