/*
 * Reads the battery charge on demand through the system BatteryManager; nothing is cached between
 * calls.
 */
package ellazo;

import android.content.Context;
import android.os.BatteryManager;

/** The device's battery charge, which the emergency text reports. */
public final class BatteryInfo {
    public final Context context;

    public BatteryInfo(Context context) {
        this.context = context;
    }

    public int getCurrentPercentage() {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Capacity comes back as an integer percent of full charge.
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
