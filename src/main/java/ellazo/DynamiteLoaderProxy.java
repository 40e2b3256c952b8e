/*
 * Client-side binder proxy for the IDynamiteLoaderV2 interface. Both methods marshal the same four
 * arguments in a fixed order (wrapper, name, version, extra wrapper), which the remote side must
 * read in the same order. They then transact, read back a strong binder, wrap it through
 * Stub.asInterface and recycle the reply. They differ only in transaction code, 2 versus 3, and a
 * RemoteException propagates to the caller.
 */
package ellazo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BinderProxy {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final ObjectWrapperBinder createModule(ObjectWrapper wrapper, String name, int version, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils2.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(version);
        ParcelUtils2.writeStrongInterface(data, extraWrapper);
        // Transaction code 2 selects createModule on the remote side.
        Parcel reply = transactAndRead(data, 2);
        ObjectWrapperBinder asInterface = ObjectWrapperBinder.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final ObjectWrapperBinder createModuleForVersion(ObjectWrapper wrapper, String name, int version, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils2.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(version);
        ParcelUtils2.writeStrongInterface(data, extraWrapper);
        // Code 3 selects the version-specific variant; the payload is identical to createModule's.
        Parcel reply = transactAndRead(data, 3);
        ObjectWrapperBinder asInterface = ObjectWrapperBinder.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }
}
