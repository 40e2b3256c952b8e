/*
 * Binder stub for the fused location provider callback interface. It turns incoming transactions
 * into onResult or onCancelled calls.
 */
package ellazo;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends BinderStub2 implements FusedLocationCallback {

    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel) {
        // Code 1 carries a FusedLocationResult, which must be fully read before onResult runs.
        // Code 2 means cancellation. Any other code returns false as unhandled.
        if (code == 1) {
            FusedLocationResult result = (FusedLocationResult) ParcelUtils3.readParcelable(parcel, FusedLocationResult.CREATOR);
            ParcelUtils3.checkFullyRead(parcel);
            onResult(result);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            onCancelled();
            return true;
        }
    }
}
