/*
 * Immutable parcelable value holding a scale, count, offset, enabled flag and cursor, written
 * through ParcelWriter under numbered field ids.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemSpec extends SafeParcelableBase {
    public static final Parcelable.Creator<ItemSpec> CREATOR = new ItemSpecCreator();
    public final float scale;
    public final int count;
    public final int offset;
    public final boolean enabled;
    public final CursorInfo cursor;

    public ItemSpec(float f, int i, int i2, boolean z, CursorInfo cursorInfo) {
        this.scale = f;
        this.count = i;
        this.offset = i2;
        this.enabled = z;
        this.cursor = cursorInfo;
    }

    // Fields are written by id inside an object header.
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value that beginHeader returns is passed back to finishHeader, so every field write
        // has to stay between these two calls.
        int m = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFloat(parcel, 2, this.scale);
        ParcelWriter.writeInt(parcel, 3, this.count);
        ParcelWriter.writeInt(parcel, 4, this.offset);
        ParcelWriter.writeBoolean(parcel, 5, this.enabled);
        // The cursor is written with the same flags this method received.
        ParcelWriter.writeParcelable(parcel, 6, this.cursor, i);
        ParcelWriter.finishHeader(parcel, m);
    }
}
