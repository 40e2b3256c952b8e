/*
 * Runs a Room query and maps each row to an EmergencyContact with uid, phone number, name and a
 * drawable looked up from the stored bitmap id through the DAO's converter. The query object is
 * kept until this callable is garbage-collected, and it is released at that point.
 */
package ellazo;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmergencyContactsCallable implements Callable<List<EmergencyContact>> {
    public final EmergencyContactDao_Impl owner;
    public final RoomSQLiteQuery holder;

    public EmergencyContactsCallable(EmergencyContactDao_Impl dao, RoomSQLiteQuery query) {
        this.owner = dao;
        this.holder = query;
    }

    @Override
    public final List<EmergencyContact> call() {
        Cursor cursor = DBUtil.query(this.owner.database, this.holder, false, null);
        try {
            // Column indices are resolved once by name before the loop; a missing column throws
            // instead of reading the wrong field.
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int phoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int bitmapColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bitmap_storage_id");
            ArrayList<EmergencyContact> contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String phoneNumber = null;
                // Phone and name stay null for NULL cells rather than being read as strings.
                if (cursor.isNull(phoneColumn)) {
                    phoneNumber = null;
                } else {
                    phoneNumber = cursor.getString(phoneColumn);
                }
                String name = null;
                if (cursor.isNull(nameColumn)) {
                    name = null;
                } else {
                    name = cursor.getString(nameColumn);
                }
                int bitmapId = cursor.getInt(bitmapColumn);
                EmergencyContact emergencyContact = new EmergencyContact(name, phoneNumber, EmergencyContactDao_Impl.getConverter(this.owner).toDrawable(bitmapId));
                // uid is set after construction because the constructor takes only the name, phone
                // and drawable.
                emergencyContact.setUid(cursor.getInt(uidColumn));
                contacts.add(emergencyContact);
            }
            return contacts;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.holder.release();
    }
}
