/*
 * Binder interface with two boolean calls and a Stub whose Proxy marshals them for a remote
 * service. Each proxy call obtains a request and a reply Parcel, writes the interface token and
 * its arguments, and transacts with a fixed code. It then rethrows any remote exception found in
 * the reply and reads an int, where nonzero means true.
 */
package ellazo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean H(re0 callback) throws RemoteException;

    boolean k1() throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int transactionCode;

        static {
            transactionCode = 0;
        }

        public static final class Proxy implements ICustomTabsService {
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean k1() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    obtain.writeLong(0);
                    this.remote.transact(2, obtain, obtain2, 0);
                    // readException turns an exception the remote side wrote into the reply into
                    // one thrown here, before the result int is read.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean H(re0 callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is written as its binder, which lets the remote side hold a
                    // reference to it across the process boundary.
                    obtain.writeStrongInterface(callback);
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
