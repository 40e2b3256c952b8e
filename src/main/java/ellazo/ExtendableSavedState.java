/*
 * Saved view state that carries, next to the wrapped super state, a map from String keys to
 * Bundles. writeToParcel writes the super state, the entry count, all keys and then all Bundles.
 * The parcel constructor reads them back in that order and pairs keys with Bundles by index.
 * CREATOR builds instances with or without a class loader.
 */
package ellazo;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override // android.os.Parcelable.Creator
        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            // The plain Parcelable.Creator path passes a null class loader to the parcel
            // constructor.
            return new ExtendableSavedState(parcel, null);
        }

        @Override // android.os.Parcelable.ClassLoaderCreator
        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override // android.os.Parcelable.Creator
        public final ExtendableSavedState[] newArray(int i) {
            return new ExtendableSavedState[i];
        }
    };
    public final CompactArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new CompactArrayMap<>();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
        CompactArrayMap<String, Bundle> map = this.states;
        int i2 = map.size;
        parcel.writeInt(i2);
        String[] strArr = new String[i2];
        Bundle[] bundleArr = new Bundle[i2];
        // Keys and values are split into two parallel arrays by map index; for example, two
        // entries write count 2, then both keys, then both Bundles.
        for (int i3 = 0; i3 < i2; i3++) {
            strArr[i3] = map.keyAt(i3);
            bundleArr[i3] = map.valueAt(i3);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int i = parcel.readInt();
        // The arrays are sized from the count just read, matching the lengths that were written.
        String[] strArr = new String[i];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[i];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        // The map is presized to the entry count.
        this.states = new CompactArrayMap<>(i);
        for (int i2 = 0; i2 < i; i2++) {
            this.states.put(strArr[i2], bundleArr[i2]);
        }
    }
}
