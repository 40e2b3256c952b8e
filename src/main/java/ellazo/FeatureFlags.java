/*
 * Reads typed configuration values from a SettingsProvider. Every value is stored as a string and
 * parsed on each read, with a fallback the caller gives. The newest instance is also kept in the
 * static instance field, which OptionUiParser reads for the via, anti-via and line-filter checks.
 * Several getters are aliases that delegate to the same lookup.
 */
package ellazo;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.data.request.options.model.RequestOptionMap;

public class FeatureFlags {
    public RequestOptionMap requestOptions;
    public final SettingsProvider preferences;
    /**
     * The app's context, which the configured product filters are built with.
     */
    public final android.content.Context context;
    /**
     * Set by each constructor call, so it holds the last FeatureFlags built and stays null until
     * one is built.
     */
    public static FeatureFlags instance;
    public RequestOptionMap getRequestOptionMap() {
        return requestOptions;
    }

    public int getViaCount() {
        return getMaxVias();
    }

    public int getAntiViaCount() {
        return getMaxAntiVias();
    }

    public int getMaxVias() {
        return getInt("MAX_VIAS", 0);
    }

    public int getMaxAntiVias() {
        return getInt("MAX_ANTI_VIAS", 0);
    }

    public FeatureFlags(SettingsProvider settingsProvider) {
        new ConnectionGroupConfigurations();
        this.requestOptions = new RequestOptionMap();
        instance = this;
        this.preferences = settingsProvider;
        this.context = settingsProvider.context;
    }

    public final boolean hasOption(String str) {
        // Checks only that the key is present; a key whose value cannot be parsed still counts.
        return this.preferences.values.containsKey(str);
    }

    public final boolean getBoolean(String str, boolean z) {
        SettingsProvider settingsProvider = this.preferences;
        settingsProvider.getClass();
        // 2 stands for unset: a missing key makes parseInt throw, so i stays 2 and the default
        // wins. "0" gives false, "1" gives true, and "2" or "yes" give the default.
        int i = 2;
        try {
            i = Integer.parseInt(settingsProvider.getString(str, null));
        } catch (Exception unused) {
        }
        if (i == 0) {
            return false;
        }
        return i == 1 ? true : z;
    }

    public final int getInt(String str, int i) {
        SettingsProvider settingsProvider = this.preferences;
        settingsProvider.getClass();
        try {
            // A missing key passes null to parseInt, which throws, so the default is returned; the
            // same happens for text such as "12a".
            return Integer.parseInt(settingsProvider.getString(str, null));
        } catch (Exception unused) {
            return i;
        }
    }

    public final long getLong(String str, long j) {
        SettingsProvider settingsProvider = this.preferences;
        settingsProvider.getClass();
        try {
            return Long.parseLong(settingsProvider.getString(str, null));
        } catch (Exception unused) {
            return j;
        }
    }

    public final String getStringOrNull(String str) {
        return this.preferences.getString(str, null);
    }

    public final String getStringOr(String str, String str2) {
        return this.preferences.getString(str, str2);
    }

    public final String getString(String key, String defaultValue) {
        return getStringOr(key, defaultValue);
    }

    /**
     * @return the configured value, or null if the key is not configured
     */
    public final String getString(String key) {
        return getStringOrNull(key);
    }

    public final String get(String key) {
        return getStringOrNull(key);
    }

    public final SettingsProvider getStore() {
        return preferences;
    }

    public final boolean hasKey(String key) {
        return hasOption(key);
    }

    public final String[] getStringArray(String str, String str2) {
        String string = this.preferences.getString(str, str2);
        if (string != null) {
            // Values are colon-separated; for example, "a:b" gives two elements. A null result
            // gives an empty array, not null.
            return string.split(":");
        }
        return new String[0];
    }
}
