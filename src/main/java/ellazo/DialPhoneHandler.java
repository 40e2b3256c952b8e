package ellazo;

import android.content.Context;

/**
 * Dials an emergency contact's number from {@link #context} when the row's call button is tapped
 * (ActionClickListener6 kind 1) and writes to it from the message button; the emergency screen sets it as its
 * contact adapter's dialListener.
 */
public final class DialPhoneHandler implements EmergencyContactAdapter.ContactActionListener {
    public final Context context;

    public DialPhoneHandler(Context context) {
        this.context = context;
    }
}
