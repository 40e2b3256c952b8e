/*
 * A SparseArray of Parcelables that can itself be written into a Parcel. writeToParcel writes the
 * entry count, then the keys in index order, then the values. The Parcel constructor reads them
 * back in the same order and adds each pair again with put, so an empty array makes the round trip
 * with a count of zero.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray<Parcelable>
        implements Parcelable {

    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new Parcelable.ClassLoaderCreator<ParcelableSparseArray>() {

        @Override
        public ParcelableSparseArray createFromParcel(Parcel source) {
            // Without a class loader argument, null is passed when the values are read.
            return new ParcelableSparseArray(source, null);
        }

        @Override
        public ParcelableSparseArray createFromParcel(Parcel source, ClassLoader classLoader) {
            return new ParcelableSparseArray(source, classLoader);
        }

        @Override
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int n = size();
        int[] keys = new int[n];
        Parcelable[] values = new Parcelable[n];
        for (int i = 0; i < n; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        // The count is written on its own so the reader can size the key array before
        // readIntArray, which expects a matching length.
        dest.writeInt(n);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }

    public ParcelableSparseArray(Parcel in, ClassLoader loader) {
        super();
        int n = in.readInt();
        int[] keys = new int[n];
        in.readIntArray(keys);
        // The loader is used to create the stored Parcelable classes.
        Parcelable[] values = in.readParcelableArray(loader);
        for (int i = 0; i < n; i++) {
            put(keys[i], values[i]);
        }
    }

    public ParcelableSparseArray() {
        super();
    }
}
