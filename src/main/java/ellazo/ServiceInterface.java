/*
 * Binder interface with one call, which requests location updates with a callback.
 */
package ellazo;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
    void requestLocationUpdates(UpdateRequest request, UpdateCallback callback);
}
