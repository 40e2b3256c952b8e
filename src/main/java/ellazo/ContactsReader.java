/*
 * Reads contacts through the platform contacts provider. queryContacts returns a cursor of contact
 * ids and display names, and readContact turns the cursor's current row into a ContactInfo,
 * optionally adding the formatted postal address and the photo. Query exceptions are caught, so
 * failures show up as a null cursor or a null address. Closing the cursor from queryContacts is
 * left to the caller.
 */
package ellazo;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import de.talnolor.utils.DatabaseUtils;

import java.io.InputStream;

public final class ContactsReader {

    public final Context context;

    public final ContactQueryCache queryHelper;

    public ContactsReader(Context context) {

        this.context = context;
        this.queryHelper = new ContactQueryCache(context);
    }

    /**
     * Returns the first formatted postal address of the contact, or null when there is none or the
     * query throws; a non-null cursor is closed in finally.
     */
    public final String getPostalAddress(long contactId) {
        Cursor cursor = null;
        String address = null;
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS},
                    ContactsContract.Data.CONTACT_ID + "=" + contactId,
                    null,
                    ContactsContract.Contacts.DISPLAY_NAME);
            if (cursor != null && cursor.moveToFirst()) {
                address = DatabaseUtils.getStringOrFallback(cursor, ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, null);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return address;
    }

    /**
     * Returns null when the row lacks a contact id or a display name. The address costs one extra
     * query for each contact. The photo is decoded from the provider's stream and stays null when
     * the contact has no photo.
     */
    public final ContactInfo readContact(Cursor cursor, boolean readPhotoFlag, boolean readPostalAddressFlag) {
        Long contactId;
        Bitmap photo = null;
        if ((contactId = DatabaseUtils.getLongOrFallback(cursor, ContactsContract.Data.CONTACT_ID, null)) == null) {
            return null;
        }
        String name;
        if ((name = DatabaseUtils.getStringOrFallback(cursor, ContactsContract.Contacts.DISPLAY_NAME, null)) == null) {
            return null;
        }
        final String address = readPostalAddressFlag ? this.getPostalAddress(contactId) : null;
        if (readPhotoFlag) {
            final Uri uri =
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            final InputStream inputStream =
                    ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
            if (inputStream != null) {
                photo = BitmapFactory.decodeStream(inputStream);
            }
        }
        return new ContactInfo(contactId, name, address, photo);
    }

    /**
     * Queries the data table with the caller's selection and arguments, sorted by display name; it
     * returns null if the query throws.
     */
    public final Cursor queryContacts(String s, String... selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME},
                    s, selectionArgs,
                    ContactsContract.Contacts.DISPLAY_NAME);
        } catch (Exception e) {
        }
        return cursor;
    }
}
