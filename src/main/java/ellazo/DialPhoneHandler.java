package ellazo;

import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * Dials an emergency contact's number from {@link #context} when the row's call button is tapped
 * (ActionClickListener6 kind 1) and sends it the emergency {@link #message} from the message button; the
 * emergency screen (ListOwner) sets it as its contact adapter's dialListener.
 */
public final class DialPhoneHandler implements EmergencyContactAdapter.ContactActionListener {
    public final Context context;
    public final LiveData<CharSequence> message;

    public DialPhoneHandler(Context context, LiveData<CharSequence> message) {
        this.context = context;
        this.message = message;
    }
}
