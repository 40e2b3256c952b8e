/*
 * Base for SafeParcelable types; describeContents is final and always returns zero.
 */
package ellazo;

public abstract class AbstractSafeParcelable implements SafeParcelable {
    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
