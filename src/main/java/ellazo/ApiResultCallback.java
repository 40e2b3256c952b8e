/*
 * Abstract callback for one API call. A subclass runs the call against a ManagedClient through
 * runOnClient and reports the outcome through onFailure, onException or onResult. toStatus turns a
 * RemoteException into a failure Status.
 */
package ellazo;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiResultCallback {
    public final int apiVersion;

    public ApiResultCallback(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException exception);

    public abstract void onResult(PendingResultTracker clientSettings, boolean reconnect);

    public abstract void runOnClient(ManagedClient callable) throws DeadObjectException;

    public static Status toStatus(RemoteException exception) {
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        // For example, a DeadObjectException with the message "gone" gives status code 19 and the
        // message "DeadObjectException: gone". A null message appears as "null".
        return new Status(19, simpleName + ": " + localizedMessage);
    }
}
