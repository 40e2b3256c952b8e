package ellazo;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

/** One single wrapper class for the {@link EmergencyContact} with some additional field. */
public final class EmergencyContactState {
    public final EmergencyContact contact;
    public boolean flag;
    public EmergencyContactStatus listener;

    public EmergencyContactState(EmergencyContact e) {
        this.contact = e;
    }

    /** The row's message button: the listener writes the message to the contact; without one nothing happens. */
    public void sendMessage() {
        if (listener != null) {
            listener.sendMessage(contact);
        }
    }

    public interface EmergencyContactStatus {
        void sendMessage(EmergencyContact contact);
    }
}
