package ellazo;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import de.talnolor.android.R;

/**
 * The app's configuration values by key, as MainConfig and FeatureFlags read them. The app ships
 * them in res/raw/haf_config.properties.
 */
public class SettingsProvider {
    public final Map<String, String> values;
    /**
     * The context that the configuration was loaded from (null for values given as a map).
     */
    public final Context context;

    public SettingsProvider(Map<String, String> values) {
        this(values, null);
    }

    public SettingsProvider(Map<String, String> values, Context context) {
        this.values = values;
        this.context = context;
    }

    /**
     * Loads the shipped configuration (res/raw/haf_config.properties, read as UTF-8).
     */
    public static SettingsProvider load(Context context) {
        Resources resources = context.getResources();
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(resources.openRawResource(R.raw.haf_config), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the app configuration", e);
        }
        Map<String, String> values = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            values.put(key, properties.getProperty(key));
        }
        return new SettingsProvider(values, context);
    }

    /**
     * @return the value stored under the key, or defaultValue if the key is not configured
     */
    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }
}
