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

    public interface EmergencyContactStatus {
    }
}
