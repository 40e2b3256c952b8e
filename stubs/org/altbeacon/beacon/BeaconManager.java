// Stand-in for AltBeacon's BeaconManager (the AltBeacon library is not served). This machine has no
// Bluetooth radio to range with: it keeps the ranged regions and reports whether Bluetooth is on.
package org.altbeacon.beacon;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class BeaconManager {
    private static BeaconManager instance;
    private final Set<Region> rangedRegions = new LinkedHashSet<>();
    private boolean backgroundMode;

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager();
        }
        return instance;
    }

    public Collection<Region> getRangedRegions() {
        return rangedRegions;
    }

    public void startRangingBeacons(Region region) {
        rangedRegions.add(region);
    }

    public void stopRangingBeacons(Region region) {
        rangedRegions.remove(region);
    }

    /** In background mode the scans are sparser; here it is only kept. */
    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    /** True when Bluetooth is switched on. */
    public boolean checkAvailability() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
