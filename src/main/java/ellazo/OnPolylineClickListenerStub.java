/*
 * Receives polyline click calls over a binder and forwards the clicked polyline, wrapped in a
 * RemoteValueWrapper, to the listener held by PolylineClickListenerImpl.
 */
package ellazo;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnPolylineClickListenerStub extends BinderStub {
    public OnPolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override // ellazo.BinderStub
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            IBinder ibinder = data.readStrongBinder();
            PolylineDelegate polyline;
            if (ibinder == null) {
                polyline = null;
            } else {
                // A same-process binder resolves to its local PolylineDelegate, and any other gets
                // a proxy; a null binder passes null on to the wrapper.
                IInterface queryLocalInterface = ibinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                if (queryLocalInterface instanceof PolylineDelegate) {
                    polyline = (PolylineDelegate) queryLocalInterface;
                } else {
                    polyline = new PolylineDelegateProxy(ibinder);
                }
            }
            ParcelUtils.enforceNoDataAvail(data);
            // The listener is reached by casting this stub to PolylineClickListenerImpl, so any
            // other subclass fails here with a ClassCastException.
            PolylineClickListenerImpl listenerImpl = (PolylineClickListenerImpl) this;
            RemoteValueWrapper wrapper = new RemoteValueWrapper(polyline);
            listenerImpl.listener.onPolylineClick(wrapper);
            reply.writeNoException();
            return true;
        }
        // Codes other than 1 are left unhandled, and the return value of false tells the caller
        // so.
        return false;
    }
}
