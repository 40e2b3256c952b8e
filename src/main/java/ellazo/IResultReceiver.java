/*
 * Binder interface for passing a result code and an optional Bundle between processes. Stub is the
 * receiving side: for user transaction codes it checks the interface token, it answers the
 * descriptor query with the descriptor string, and it unpacks transaction 1 into an int and a
 * Bundle for the outer ResultCallbackReceiver. Other codes go to Binder's default handling. Proxy
 * only holds the remote binder and returns it from asBinder.
 */
package ellazo;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    public static abstract class Stub extends Binder implements IResultReceiver {
        public static final int RESULT_TRANSACTION;

        static {
            RESULT_TRANSACTION = 0;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = DESCRIPTOR;
            // 1 to 16777215 is the range of user call transactions (FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION), so only those must carry the interface token.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            // Interface descriptor query
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            }
            if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            int i3 = parcel.readInt();
            // A leading int flag says whether a Bundle follows: non-zero means it is read from the
            // parcel, zero gives null.
            Bundle bundle = parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null;
            // Stub instances are expected to be ResultCallbackReceiver.Receiver; the result goes
            // to that receiver's outer object.
            ResultCallbackReceiver receiver = ((ResultCallbackReceiver.Receiver) this).outer;
            receiver.receiveResult(i3, bundle);
            return true;
        }

        public static final class Proxy implements IResultReceiver {
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
