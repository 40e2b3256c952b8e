/*
 * Maps keys to offline package info loaded as JSON from the "offlinepaths" preference, and
 * resolves a key to its tile folder in the app's external files. The map starts empty, so
 * getOfflinePath returns null for every key until loadOfflinePaths has run.
 */
package ellazo;

import com.google.gson.Gson;
import android.content.Context;
import android.text.TextUtils;

import de.talnolor.maps.pojo.OfflineSupport;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class OfflineMapManager
{
    public static OfflineMapManager instance;

    /**
     * The offline support information for each key.
     */
    public Map<String, OfflineSupport> offlinePackages = new HashMap<>();

    public static OfflineMapManager getInstance()
    {
        // Created on the first call, then reused.
        if (instance == null)
            instance = new OfflineMapManager();
        return instance;
    }

    public final String getOfflinePath(final Context context, final String key)
    {
        OfflineSupport supported = offlinePackages.get(key);
        // A key that is unknown or has an empty base package yields null. Base package "north"
        // gives <external files>/tiles/north.
        if ((supported != null) && !TextUtils.isEmpty(supported.getBasePackage()))
            return context.getExternalFilesDir("tiles") + File.separator + supported.getBasePackage();

        return null;
    }

    public final void loadOfflinePaths()
    {
        try {
            final SharedPreferencesStore settingsStore = PreferenceStore.getStore("offlinesettings");
            final String dataKey = "offlinepaths";

            if (settingsStore.containsKey(dataKey)) {
                String another = settingsStore.get(dataKey);

                // An empty stored value leaves the current map in place.
                if (!TextUtils.isEmpty(another)) {
                    Type offlinePackagesTypeToken = new OfflinePackagesTypeToken().getType();
                    // The parsed map replaces the whole previous map rather than merging into it.
                    offlinePackages = new Gson().fromJson(another, offlinePackagesTypeToken);
                }
            }
        } catch (final Exception e) {
        }
    }
}
