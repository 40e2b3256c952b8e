/*
 * Client-side binder proxy for the remote location callback, created around an IBinder with the
 * ILocationCallback interface descriptor.
 */
package ellazo;

import android.os.IBinder;

public final class LocationCallbackProxy extends BinderProxyBase implements RemoteLocationCallback {
    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final void onLocationResult() {
        throw null;
    }
}
