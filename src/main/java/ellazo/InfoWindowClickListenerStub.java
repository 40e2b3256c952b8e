/*
 * Receives info-window click calls arriving over a binder and forwards them to a listener.
 */
package ellazo;

import android.os.Parcel;

public abstract class InfoWindowClickListenerStub extends BinderStub {
    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    /**
     * Code 1 carries the clicked marker's binder; the stub casts itself to
     * InfoWindowClickListenerImpl to reach the listener, so subclasses must be of that type. Other
     * codes return false, unhandled.
     */
    @Override // ellazo.BinderStub
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            MarkerDelegate marker = MarkerDelegateStub.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            InfoWindowClickListenerImpl listenerImpl = (InfoWindowClickListenerImpl) this;
            MarkerWrapper wrapper = new MarkerWrapper(marker);
            listenerImpl.listener.onInfoWindowClick(wrapper);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
