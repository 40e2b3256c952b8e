/*
 * Client-side binder proxy that packs a location update request into a Parcel and sends it to a
 * remote broker object. Each call takes two pooled parcels and writes the interface token, the
 * callback binder, an int and the typed request. It then transacts synchronously and rethrows any
 * exception the remote side wrote into the reply.
 */
package ellazo;

import android.os.IBinder;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements ServiceInterface {

    public final IBinder remote;

    public GmsServiceBrokerProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void requestLocationUpdates(final ServiceCallbacks callbacks, final ServiceRequest request) {
        try {
            final Parcel obtain = Parcel.obtain();
            final Parcel obtain2 = Parcel.obtain();
            try {
                // The receiving stub checks this token, so it must match the descriptor the remote
                // side expects.
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(callbacks);
                obtain.writeInt(1);
                ParcelUtil.writeTyped(request, obtain, 0);
                // Flags 0 make a two-way call that blocks until the reply parcel is filled.
                this.remote.transact(46, obtain, obtain2, 0);
                obtain2.readException();
            }
            finally {
                // Recycled in finally, so both parcels go back to the pool even when transact or
                // readException throws.
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at run time, so the original checked exception
        // propagates unchanged while the call site sees only an unchecked return type.
        throw (T) thrown;
    }
}
