/*
 * Declares inserting, updating and deleting any number of emergency contacts, plus reading all of
 * them as observable LiveData.
 */
package ellazo;

import androidx.lifecycle.LiveData;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import java.util.List;

public interface EmergencyContactDao {

    void insert(EmergencyContact... emergencyContacts);

    LiveData<List<EmergencyContact>> getAll();

    void update(EmergencyContact... emergencyContacts);

    void delete(EmergencyContact... emergencyContacts);

}
