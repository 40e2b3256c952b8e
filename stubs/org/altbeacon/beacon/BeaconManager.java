// Stand-in for AltBeacon's BeaconManager (the AltBeacon library is not served). This machine has no
// Bluetooth radio to range with: it ranges no region and reports whether Bluetooth is on.
package org.altbeacon.beacon;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Collection;
import java.util.Collections;

public class BeaconManager {
    private static BeaconManager instance;

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager();
        }
        return instance;
    }

    public Collection<Region> getRangedRegions() {
        return Collections.emptySet();
    }

    /** In background mode the scans are sparser; with no scans here there is nothing to change. */
    public void setBackgroundMode(boolean backgroundMode) {
    }

    /** True when Bluetooth is switched on. */
    public boolean checkAvailability() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
