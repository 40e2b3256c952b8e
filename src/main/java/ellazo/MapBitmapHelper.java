/*
 * Offers two static map helpers: turning a bitmap into a descriptor through a shared factory
 * delegate, and opening per-configuration preferences that are cleared when their stored
 * configuration version is incompatible.
 */
package ellazo;

import androidx.core.util.Preconditions;
import android.graphics.Bitmap;
import android.os.RemoteException;

import de.talnolor.maps.data.MapConfiguration;

public final class MapBitmapHelper {
    /**
     * Must be assigned before fromBitmap is called, or the precondition check there fails.
     */
    public static BitmapDescriptorFactoryDelegate factory;

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("image must not be null");
        }
        try {
            BitmapDescriptorFactoryDelegate delegate = factory;
            Preconditions.checkNotNull(delegate, "IBitmapDescriptorFactory is not initialized");
            return new BitmapDescriptor(delegate.fromBitmap(bitmap));
        } catch (RemoteException e) {
            // Remote failures from the delegate are rethrown as an unchecked exception.
            throw new WrappedRuntimeException2(e);
        }
    }

    public static SharedPreferencesStore openConfigPreferences(MapConfiguration configuration, String suffix) {
        // The store name combines the configuration key and the suffix, so each pair gets its own
        // preferences.
        SharedPreferencesStore preferences = PreferenceStore.forName(String.format("map_preferences_%s_%s", configuration.getKey(), suffix));
        String storedVersion = preferences.get("configVersion");
        // Stored preferences of an incompatible configuration version are discarded
        if (!(storedVersion == null || configuration.isCompatibleVersion(storedVersion))) {
            preferences.clear();
        }
        // The current version is written on every open, so a new or cleared store is stamped for
        // the next check; a missing version keeps existing entries.
        preferences.put("configVersion", configuration.getPersistenceVersionCode());
        return preferences;
    }
}
