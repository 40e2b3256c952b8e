/*
 * Notified when a connection is established or suspended.
 */
package ellazo;

import android.os.Bundle;

public interface ConnectionCallbacks2 {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
