package ellazo;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

/**
 * Room delete adapter that removes an emergency contact by uid.
 */
public final class EmergencyContactDeleter extends zx0 {
    public EmergencyContactDeleter(EmergencyContactDatabase emergencyContactDatabase) {
        super(emergencyContactDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM `emergency_contact` WHERE `uid` = ?";
    }

    @Override
    public final void d(w56 statement, Object entity) {
        // Binds the uid to the single placeholder, at index 1.
        statement.D(((EmergencyContact) entity).getUid(), 1);
    }
}
