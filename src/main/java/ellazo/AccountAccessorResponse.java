/*
 * Carries an account, a binder for reaching an account accessor and two flags, and writes them
 * into a Parcel as one header-framed object with numbered fields. Two responses are equal when
 * their accounts are equal and the accessors built from their binders compare equal through
 * AccountEquality. The version and the two flags take no part in equality.
 */
package ellazo;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountAccessorResponse extends AbstractSafeParcelable {
    /**
     * CREATOR is the Parcelable entry point that rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<AccountAccessorResponse> CREATOR = new AccountAccessorResponseCreator();

    public final int version;
    public final IBinder accessorBinder;
    public final Account account;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    public AccountAccessorResponse(
            int version, IBinder accessorBinder, Account account, boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.version = version;
        this.accessorBinder = accessorBinder;
        this.account = account;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountAccessorResponse)) {
            return false;
        }
        AccountAccessorResponse other = (AccountAccessorResponse) obj;
        // The account is dereferenced without a null check, so this.account must be non-null
        // whenever equals is called.
        if (!this.account.equals(other.account)) {
            return false;
        }

        // A null binder leaves the accessor null, so two responses with no binders reach
        // AccountEquality with two nulls.
        IAccountAccessor accessor1 = null;
        if (accessorBinder != null) {
            int i = IAccountAccessor.Stub.INIT_MARKER;
            // queryLocalInterface returns the object itself when the binder lives in this process.
            // For a remote binder it returns null, and a proxy is wrapped around the binder
            // instead.
            IInterface local = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (local instanceof IAccountAccessor) {
                accessor1 = (IAccountAccessor) local;
            } else {
                accessor1 = new AccountAccessorProxy(accessorBinder);
            }
        }

        IAccountAccessor accessor2 = null;
        if (other.accessorBinder != null) {
            int i2 = IAccountAccessor.Stub.INIT_MARKER;
            IInterface local2 = other.accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (local2 instanceof IAccountAccessor) {
                accessor2 = (IAccountAccessor) local2;
            } else {
                accessor2 = new AccountAccessorProxy(other.accessorBinder);
            }
        }

        return AccountEquality.equal(accessor1, accessor2);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns a start position, which finishObjectHeader takes to close the
        // header once all fields are written.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);

        // The numbers 1 to 5 identify each field in the stream, so a reader must use the same
        // numbers for the same values.
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeIBinder(dest, 2, this.accessorBinder);
        ParcelWriter.writeParcelable(dest, 3, this.account, flags);
        ParcelWriter.writeBoolean(dest, 4, this.saveDefaultAccount);
        ParcelWriter.writeBoolean(dest, 5, this.fromCrossClientAuth);

        ParcelWriter.finishObjectHeader(dest, start);
    }
}
