package ellazo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

/**
 * Opens the app's named persistent stores (one SharedPreferences file each). The application calls
 * init once at start, before any store is opened.
 */
public final class PreferenceStore {
    private static Context context;

    private PreferenceStore() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * @return the store of the given name; it is created when first written
     */
    public static SharedPreferencesStore getStore(String name) {
        return new SharedPreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * @return the encrypted store of the given name; a store that does not open is taken as
     * corrupted, wiped and opened once more (a second failure is thrown)
     */
    public static EncryptedStorage openEncryptedPrefs(String name) {
        try {
            return new EncryptedStorage(context, name);
        } catch (Exception e) {
            Log.e("EncryptedSharedPrefMapStorage", "SharedPreferences haf_enc_storage_" + name + " possibly corrupted - clear data", e);
            context.getSharedPreferences("haf_enc_storage_" + name, Context.MODE_PRIVATE).edit().clear().apply();
            try {
                return new EncryptedStorage(context, name);
            } catch (Exception again) {
                throw new IllegalStateException("Unable to open encrypted storage " + name, again);
            }
        }
    }

    /**
     * Stores a flag of the user (e.g. "user_agreement", the push user agreement, or the push
     * registration's "registered_on_server").
     */
    public static void putBoolean(Context context, String key, boolean value) {
        flags(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores a value of the push registration (e.g. "dm_user_id", "dm_registration"); null removes it.
     */
    public static void putString(Context context, String key, String value) {
        flags(context).edit().putString(key, value).apply();
    }

    /**
     * @return the stored value, or "" if none is stored
     */
    public static String getString(Context context, String key) {
        return flags(context).getString(key, "");
    }

    /**
     * @return true if the user agreed to the push user agreement
     */
    public static boolean isAgreementGiven(Context context) {
        return flags(context).getBoolean("user_agreement", false);
    }

    // PushRegistrationHandler.isRegisteredOnServer reads "registered_on_server" from this file.
    private static SharedPreferences flags(Context context) {
        return context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
    }

    /**
     * Clears every store of the app (restore defaults).
     */
    public static void clearStorages() {
        String[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").list();
        if (files == null) {
            return;
        }
        for (String file : files) {
            if (file.endsWith(".xml")) {
                context.getSharedPreferences(file.substring(0, file.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
    }
}
