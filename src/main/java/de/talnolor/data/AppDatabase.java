package de.talnolor.data;

import ellazo.BaseDatabase;
import ellazo.ShortcutDao;

/**
 * Abstract database that exposes the shortcut DAO; the concrete subclass supplies the
 * implementation.
 */
public abstract class AppDatabase extends BaseDatabase {

    /**
     * Shared handle that stays null until something assigns it.
     */
    public static AppDatabase instance;

    public abstract ShortcutDao shortcutDao();
}
