/*
 * Parcelable wrapper for one Intent: writeToParcel opens a header, writes the intent as field 1
 * with the given flags, then closes the header at its recorded start.
 */
package ellazo;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<IntentParcelable> CREATOR = new IntentCreator();
    public final Intent intent;

    public IntentParcelable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, intent, flags);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
