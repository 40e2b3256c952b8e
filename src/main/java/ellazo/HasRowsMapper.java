/*
 * Maps a query Cursor to true when it holds at least one row, and to false when it is empty.
 */
package ellazo;

import android.database.Cursor;

public final class HasRowsMapper implements MessageStore.MessageListener {
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        return Boolean.valueOf(cursor.getCount() > 0);
    }
}
