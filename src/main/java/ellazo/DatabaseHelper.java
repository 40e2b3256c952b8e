/*
 * Opens the SQLite file pushchannels.db at schema version 1; SQLiteOpenHelper calls onCreate only
 * when the file does not exist yet.
 */
package ellazo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the push user's channels ({@link PushChannelStorage}); one per process.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, "pushchannels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each channel row is unique by its text id; SQLite has no boolean type, so active is
        // stored as an INTEGER.
        db.execSQL("CREATE TABLE channels (id TEXT PRIMARY KEY, name TEXT, address TEXT, active INTEGER, type TEXT, "
                + "subscription_types TEXT, language TEXT, options TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
