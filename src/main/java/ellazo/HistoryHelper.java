/*
 * Gives access to the shortcut store in the shared Room database and starts shortcut update tasks
 * for smart location candidates. The constructor creates AppDatabase.instance the first time it is
 * needed and takes its shortcut DAO from it, and createShortcut sends a candidate through
 * getShortcutUpdateTask.
 */
package ellazo;

import android.content.Context;

import androidx.room.Room;

import de.talnolor.data.AppDatabase;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.shortcuts.ShortcutType;

public final class HistoryHelper {

    public final Context context;
    public final ShortcutDao shortcutRepository;

    public HistoryHelper(Context context) {
        this.context = context;
        Class<AppDatabase> databaseClass = AppDatabase.class;
        AppDatabase database;
        // Locking on the AppDatabase class means that constructors running at the same time build
        // only one database, and building it with the application context ties it to the
        // application instead of the caller's context.
        synchronized (databaseClass) {
            if (AppDatabase.instance == null) {
                AppDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), databaseClass, "haf-room-database").build();
            }
            database = AppDatabase.instance;
        }
        this.shortcutRepository = database.shortcutDao();
    }

    public void createShortcut(SmartLocationCandidate candidate) {
        // Incomplete candidates are ignored; a complete one starts a TAKE_ME_THERE update keyed by
        // that candidate.
        if (candidate.isComplete()) {
            var updateTask = getShortcutUpdateTask(ShortcutType.TAKE_ME_THERE, new SmartLocationKey(candidate));
            updateTask.execute(new Void[0]);
        }
    }

    /** Returns the task that updates the shortcuts of the given type that point at the target. */
    public ShortcutUsageTask getShortcutUpdateTask(ShortcutType type, Keyed target) {
        return new ShortcutUsageTask(this.context, this.shortcutRepository, type, target, null);
    }
}
