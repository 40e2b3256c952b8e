/*
 * Binder stub for the maps marker-drag listener interface. dispatchTransact reads a marker binder
 * from the incoming parcel and routes it by transaction code. Code 3 wraps the marker and passes
 * it to the listener's onMarkerDrag. Codes 1 and 2 look the wrapped marker up in the listener's
 * MarkerRegistry entries. Any other code returns false without writing a reply.
 */
package ellazo;

import android.os.IBinder;
import android.os.Parcel;

public abstract class OnMarkerDragListenerStub extends BinderStub {
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel in, Parcel out) {
        MarkerWrapper markerWrapper;
        MarkerRegistry.Entry entry;

        // The subclass must be a MarkerDragDispatcher, and for codes 1 and 2 its listener must be
        // a MarkerRegistry, or the casts throw.
        switch (code) {
            case 3:
                IBinder iBinder = in.readStrongBinder();
                MarkerDelegate markerDelegate = MarkerDelegateFactory.asInterface(iBinder);
                ParcelReader.enforceInterface(in);
                markerWrapper = new MarkerWrapper(markerDelegate);
                ((MarkerDragDispatcher)this).listener.onMarkerDrag(markerWrapper);
                break;
            case 2:
                iBinder = in.readStrongBinder();
                markerDelegate = MarkerDelegateFactory.asInterface(iBinder);
                ParcelReader.enforceInterface(in);
                markerWrapper = new MarkerWrapper(markerDelegate);
                entry = (MarkerRegistry.Entry) ((MarkerRegistry) ((MarkerDragDispatcher)this).listener).entries.get(markerWrapper);
                break;
            case 1:
                iBinder = in.readStrongBinder();
                markerDelegate = MarkerDelegateFactory.asInterface(iBinder);
                ParcelReader.enforceInterface(in);
                markerWrapper = new MarkerWrapper(markerDelegate);
                entry = (MarkerRegistry.Entry) ((MarkerRegistry) ((MarkerDragDispatcher)this).listener).entries.get(markerWrapper);
                break;
            default:
                return false;
        }
        out.writeNoException();
        return true;
    }
}
