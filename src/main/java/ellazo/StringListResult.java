/*
 * A parcelable result that holds an optional list of strings and an optional message. Its status
 * depends only on whether the message is set. It writes itself as one header-framed object, with
 * field 1 for the list and field 2 for the message.
 */
package ellazo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class StringListResult extends SafeParcelableBase implements StatusResult {

    @NonNull
    public static final Parcelable.Creator<StringListResult> CREATOR = new StringListResultCreator();

    public final List items;

    public final String message;

    public StringListResult(@Nullable ArrayList items, @Nullable String message) {
        this.items = items;
        this.message = message;
    }

    @NonNull
    @Override
    public final Status getStatus() {
        // A non-null message selects Status.i, and a null one selects Status.j.
        return this.message != null ? Status.i : Status.j;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Each beginHeader is paired with a finishHeader on its returned value, and the outer one
        // is closed last, after both fields.
        int objectHeader = ParcelWriter.beginHeader(parcel, 20293);
        List list = this.items;
        // A null list is left out entirely rather than written as an empty field 1.
        if (list != null) {
            int fieldHeader = ParcelWriter.beginHeader(parcel, 1);
            parcel.writeStringList(list);
            ParcelWriter.finishHeader(parcel, fieldHeader);
        }
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.finishHeader(parcel, objectHeader);
    }
}
