/*
 * Binder that acts as its own IInterface under the given descriptor and routes transactions to
 * onCustomTransact, which returns false here.
 */
package ellazo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
    public RemoteInterfaceStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215, Binder's last user call code, go first to the default Binder
        // handling. User codes must carry this interface's descriptor, otherwise enforceInterface
        // throws before onCustomTransact is reached.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return onCustomTransact(i, parcel, parcel2);
    }

    public boolean onCustomTransact(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }
}
