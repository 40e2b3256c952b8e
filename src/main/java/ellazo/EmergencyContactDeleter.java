/*
 * A Room adapter that deletes one emergency contact row per entity, matching on uid. createQuery
 * supplies a DELETE statement with a single placeholder, and bind fills it from the entity's uid;
 * Room placeholder indices start at 1.
 */
package ellazo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

public final class EmergencyContactDeleter extends EntityDeletionOrUpdateAdapter<EmergencyContact> {
    public EmergencyContactDeleter(EmergencyContactDatabase emergencyContactDatabase) {
        super(emergencyContactDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `emergency_contact` WHERE `uid` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, EmergencyContact entity) {
        statement.bindLong(1, entity.getUid());
    }
}
