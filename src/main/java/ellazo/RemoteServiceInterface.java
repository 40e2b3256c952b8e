/*
 * Marker interface for a remote binder service; it adds no methods to IInterface.
 */
package ellazo;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
