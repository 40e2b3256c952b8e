/*
 * Binder interface with one call that returns an Account; its abstract stub passes null to the
 * RemoteInterfaceStub base constructor.
 */
package ellazo;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;

    public static abstract class AccountServiceStub extends RemoteInterfaceStub implements IAccountAccessor {
        public static final int code = 0;

        protected AccountServiceStub() {
            super(null);
        }
    }
}
