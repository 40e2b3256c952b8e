/*
 * Room calls createQuery for the statement text and bind once for each contact it updates. bind
 * fills the five placeholders in SQL order, and turns the contact's drawable into the stored
 * bitmap id through the DAO passed in.
 */
package ellazo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

/**
 * Room update adapter that rewrites an emergency contact's row, found by its uid.
 */
public final class EmergencyContactUpdateAdapter extends EntityDeletionOrUpdateAdapter<EmergencyContact> {
	public final EmergencyContactDao_Impl bitmapConverter;

	public EmergencyContactUpdateAdapter(EmergencyContactDao_Impl bitmapConverter, EmergencyContactDatabase database) {
		super(database);
		this.bitmapConverter = bitmapConverter;
	}

	@Override
	public final String createQuery() {
		return "UPDATE OR ABORT `emergency_contact` SET `uid` = ?,`phone_number` = ?,`name` = ?,`bitmap_storage_id` = ? WHERE `uid` = ?";
	}

	@Override
	protected final void bind(SupportSQLiteStatement statement, EmergencyContact emergencyContact) {
		statement.bindLong(1, emergencyContact.getUid());
		// A null phone number or name binds SQL NULL, which clears that column instead of keeping
		// its old value.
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
		// The converter returned for the DAO turns the contact's storage drawable into the long
		// kept in bitmap_storage_id.
		statement.bindLong(4, EmergencyContactDao_Impl.getConverter(this.bitmapConverter).fromDrawable(emergencyContact.getStorageDrawable()));
		// The uid is bound twice, to the SET list and to the WHERE clause, so the matched row
		// keeps the same key.
		statement.bindLong(5, emergencyContact.getUid());
	}
}
