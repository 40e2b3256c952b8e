/*
 * Parcelable holder of a non-null JSON string. writeToParcel writes it as string field 2 inside an
 * object header, and the header is finished after the field.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class JsonPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<JsonPayload> CREATOR = new JsonPayloadCreator();

    public final String json;

    public JsonPayload(String str) {
        if (str != null) {
            this.json = str;
            return;
        }
        // Null is rejected at construction, so json is never null afterwards.
        throw new NullPointerException("json must not be null");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.json);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
