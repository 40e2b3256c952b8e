/*
 * Binder stub for the marker click listener interface. It unpacks a marker delegate from an
 * incoming transaction, passes a MarkerWrapper to the subclass's listener and writes back whether
 * the click was handled.
 */
package ellazo;

import android.os.Parcel;

public abstract class MarkerClickStub extends BinderStub {

    public MarkerClickStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean dispatchTransact(final int n, final Parcel parcel, final Parcel parcel2) {
        // Only transaction code 1 is dispatched; any other code returns false as unhandled.
        if (n != 1) {
            return false;
        }
        final MarkerDelegate delegate = MarkerDelegateBinder.asInterface(parcel.readStrongBinder());
        ParcelChecks.checkFullyRead(parcel);
        // Assumes every concrete subclass is a MarkerClickAdapter; any other subclass fails with
        // ClassCastException here.
        final MarkerClickAdapter clickAdapter = (MarkerClickAdapter)this;
        final MarkerWrapper markerWrapper = new MarkerWrapper(delegate);
        final boolean handled = clickAdapter.listener.onMarkerClick(markerWrapper);
        // Reply layout is a no-exception header followed by 1 for handled or 0 for not handled.
        parcel2.writeNoException();
        parcel2.writeInt(handled ? 1 : 0);
        return true;
    }
}
