package de.talnolor.emergencycontact.storage.room;

import ellazo.EmergencyContactDao;
import androidx.room.RoomDatabase;

/**
 * This Object is the Database that is used to save the {@link EmergencyContact}'s to the local storage.
 */
public abstract class EmergencyContactDatabase extends RoomDatabase {
    /**
     * Shared instance; nothing in this class sets it.
     */
    public static EmergencyContactDatabase instance;

    /**
     * @return the {@link EmergencyContactDao} of this instance.
     */
    public abstract EmergencyContactDao contactDao();
}
