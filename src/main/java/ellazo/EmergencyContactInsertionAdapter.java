/*
 * Room insertion adapter that writes an EmergencyContact into the emergency_contact table,
 * replacing any row it conflicts with. The bind order follows the four placeholders in the query.
 */
package ellazo;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

public final class EmergencyContactInsertionAdapter extends EntityInsertionAdapter<EmergencyContact> {
	public final EmergencyContactDao_Impl bitmapConverter;

	public EmergencyContactInsertionAdapter(EmergencyContactDao_Impl bitmapConverter, EmergencyContactDatabase database) {
		super(database);
		this.bitmapConverter = bitmapConverter;
	}

	@Override
	public final String createQuery() {
		// nullif(?, 0) stores NULL in uid instead of a bound 0, so a contact with uid 0 is
		// inserted without a uid value of its own.
		return "INSERT OR REPLACE INTO `emergency_contact` (`uid`,`phone_number`,`name`,`bitmap_storage_id`) VALUES (nullif(?, 0),?,?,?)";
	}

	@Override
	protected final void bind(SupportSQLiteStatement statement, EmergencyContact emergencyContact) {
		statement.bindLong(1, emergencyContact.getUid());
		// Nullable text columns get an explicit bindNull, since bindString needs a non-null value.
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

		// The stored drawable is turned into a long storage id by the DAO's converter before it is
		// bound.
		statement.bindLong(4, EmergencyContactDao_Impl.getConverter(this.bitmapConverter).fromDrawable(emergencyContact.getStorageDrawable()));
	}
}
