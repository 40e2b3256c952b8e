/*
 * Room database base class that holds a static instance and exposes the shortcut DAO.
 */
package de.talnolor.data;

import androidx.room.RoomDatabase;
import ellazo.ShortcutDao;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract ShortcutDao shortcutDao();
}
