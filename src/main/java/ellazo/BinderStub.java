/*
 * Base class for binder services. It registers itself under an interface descriptor, checks that
 * descriptor on incoming user transactions, and hands each call to dispatchTransact, which
 * subclasses override to read arguments and write replies.
 */
package ellazo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String interfaceDescriptor) {
        // Registering this object lets queryLocalInterface with the same descriptor return it
        // directly instead of a proxy.
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel dataIn, Parcel dataOut, int flags) throws RemoteException {
        // Codes above the last user transaction code are first handled by Binder itself
        if (code > 16777215) {
            if (super.onTransact(code, dataIn, dataOut, flags)) {
                return true;
            }
        } else {
            // enforceInterface rejects a call whose Parcel does not start with this stub's
            // descriptor.
            dataIn.enforceInterface(this.getInterfaceDescriptor());
        }

        // Also reached for a high code when Binder's own handling returns false.
        boolean dispatchTransact = this.dispatchTransact(code, dataIn, dataOut);
        return dispatchTransact;
    }

    public boolean dispatchTransact(int code, Parcel dataIn, Parcel dataOut) {
        throw null;
    }
}
