package de.talnolor.utils;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row, or gives the fallback where the cursor has no such
 * column or the value is null.
 */
public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    public static String getStringOrFallback(Cursor cursor, String column, String fallback) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? fallback : cursor.getString(index);
    }

    public static Long getLongOrFallback(Cursor cursor, String column, Long fallback) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? fallback : Long.valueOf(cursor.getLong(index));
    }

    public static boolean getBooleanOrFallback(Cursor cursor, String column, boolean fallback) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? fallback : cursor.getInt(index) != 0;
    }
}
