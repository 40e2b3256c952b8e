package ellazo;

import androidx.room.EntityInsertionAdapter;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

public final class EmergencyContactInsertionAdapter extends EntityInsertionAdapter {
	public final EmergencyContactDao_Impl bitmapConverter;

	public EmergencyContactInsertionAdapter(EmergencyContactDao_Impl bitmapConverter, EmergencyContactDatabase database) {
		super(database);
		this.bitmapConverter = bitmapConverter;
	}

	@Override
	public final String createQuery() {
		// A uid of 0 becomes NULL, so SQLite assigns a new id; replace overwrites rows on
		// conflict.
		return "INSERT OR REPLACE INTO `emergency_contact` (`uid`,`phone_number`,`name`,`bitmap_storage_id`) VALUES (nullif(?, 0),?,?,?)";
	}

	@Override
	public final void bind(SqliteStatement statement, Object o) {
		EmergencyContact emergencyContact = (EmergencyContact) o;
		// The value comes before the index here, unlike bindString.
		statement.bindLong(emergencyContact.getUid(), 1);
		// A null phone number or name is stored as SQL NULL.
		if (emergencyContact.getPhoneNumber() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, emergencyContact.getPhoneNumber());
		}

		if (emergencyContact.getName() == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, emergencyContact.getName());
		}

		statement.bindLong(EmergencyContactDao_Impl.getConverter(this.bitmapConverter).fromDrawable(emergencyContact.getStorageDrawable()), 4);
	}
}
