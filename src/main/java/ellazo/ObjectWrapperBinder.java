/*
 * Binder interface for the object-wrapper descriptor.
 */
package ellazo;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapperBinder extends IInterface {

    public abstract class Stub extends RemoteInterfaceStub implements ObjectWrapperBinder {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns the local implementation when the binder lives in the same process; otherwise
         * the binder is wrapped in an ObjectWrapperProxy.
         */
        public static ObjectWrapperBinder asInterface(IBinder iBinder) {
            // A null binder yields null instead of a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof ObjectWrapperBinder ? (ObjectWrapperBinder) queryLocalInterface : new ObjectWrapperProxy(iBinder);
        }
    }
}
