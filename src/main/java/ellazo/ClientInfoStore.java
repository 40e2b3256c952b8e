package ellazo;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

/**
 * Wrapper for storing a server side client info state in the application preferences store.
 * It is also ensured, that the data is only stored for the current
 * app version and language setting.
 */
public final class ClientInfoStore {
    /**
     * Data base structure to store the client info.
     * It is used to store together the client info along with
     * the app version and the language setting.
     */
    public static final class ClientInfoCache {
        /**
         * The app version this information is stored for.
         */
        protected int appVersion;

        /**
         * The language setting this information is stored for.
         */
        protected String language;

        /**
         * The actual app version state.
         */
        protected PermissionResult clientInfo;

        /**
         * Private so that entries are created only in saveClientInfo or by the deserializer.
         */
        private ClientInfoCache() {
        }
    }

    /**
     * Load the client info from the application preferences store, if it is stored.
     * It is also ensured, that the data is only stored for the current
     * app version and language setting.
     * If nothing is stored for the current app version and language setting or
     * the stored info is invalid, an OK state will be returned.
     *
     * @param context The current context to use (to determine the language setting).
     * @return The current client info or an OK state, if nothing is known for the current
     * app version / language setting.
     */
    public static PermissionResult loadClientInfo(Context context) {
        // Default returned when nothing valid is stored, including when the key is absent
        // altogether.
        PermissionResult result = new PermissionResult(PermissionResult.PermissionStatus.OK, null, null);
        SharedPreferencesStore store = PreferenceStore.getStore("serversideclientinfo");
        int appVersion = AppUtils.getVersionCode();
        String language = context.getString(R.string.haf_config_language_key2);
        String value = store.get("serversideclientinfokey");
        if (value != null) {
            ClientInfoCache cache = null;
            try {
                // Any parse failure leaves the cache null and falls through to removal, so a
                // corrupt entry never reaches the caller.
                cache = new GsonDeserializer().deserialize(ClientInfoCache.class, value);
            } catch (Exception ex) {
                // ignore
            }
            // A stored entry that cannot be parsed, or that belongs to another version or
            // language, is dropped so it is not parsed again later.
            if (cache == null || appVersion != cache.appVersion || !language.equals(cache.language)) {
                // Data available, but not valid for the current app version / language.
                // => remove, so we don't need to be checked again later!
                if (store.containsKey("serversideclientinfokey")) {
                    store.remove("serversideclientinfokey");
                }
            } else {
                // Valid configuration addon stored => use the stored value.
                result = cache.clientInfo;
            }
        }
        return result;
    }

    /**
     * Store the current client version and app language information to the
     * application preferences, if necessary.
     * It is also ensured, that the data is only stored for the current
     * app version and language setting.
     * It is stored, if the current app version / language is not OK, otherwise
     * a stored value is removed.
     *
     * @param context The current context to use (to determine the language setting).
     * @param clientInfo The current client info information.
     */
    public static void saveClientInfo(Context context, PermissionResult clientInfo) {
        SharedPreferencesStore store = PreferenceStore.getStore("serversideclientinfo");
        // Only non-OK states are worth keeping; an OK state needs no entry, because loading
        // already falls back to OK.
        if (clientInfo.getVersionState() != PermissionResult.PermissionStatus.OK) {
            // Store it only together with the current app version / language setting.
            // This way the info will automatically be invalidated if this changes!
            ClientInfoCache cache = new ClientInfoCache();
            cache.clientInfo = clientInfo;
            // The version and language stored here must be read the same way as in loadClientInfo,
            // or the entry never matches and is discarded.
            cache.appVersion = AppUtils.getVersionCode();
            cache.language = context.getString(R.string.haf_config_language_key2);
            store.put("serversideclientinfokey", new GsonDeserializer().serialize(cache));
        } else if (store.containsKey("serversideclientinfokey")) {
            // There is a value saved, but not needed anymore => remove the item.
            store.remove("serversideclientinfokey");
        }
    }
}
