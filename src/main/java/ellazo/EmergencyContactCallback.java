package ellazo;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.AppUtils;

/**
 * An emergency contact row's click callback ({@link EmergencyContactState#listener}): it leads back
 * to the adapter that bound the row, whose {@code dialListener} handles the row's call (ActionClickListener6
 * kind 1) and message buttons.
 */
public final class EmergencyContactCallback implements EmergencyContactState.EmergencyContactStatus {
    public final EmergencyContactAdapter host;

    public EmergencyContactCallback(EmergencyContactAdapter host) {
        this.host = host;
    }

    /**
     * Opens the messaging app with the emergency text (none before it is built) to the contact; with no dial handler
     * set nothing happens.
     */
    @Override
    public void sendMessage(EmergencyContact contact) {
        if (host.dialListener instanceof DialPhoneHandler) {
            DialPhoneHandler handler = (DialPhoneHandler) host.dialListener;
            CharSequence text = handler.message.getValue();
            AppUtils.sendSMS(handler.context, text == null ? null : text.toString(), contact.getPhoneNumber());
        }
    }
}
