package ellazo;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Base class for a migration between two versions.
 */
public abstract class Migration {

    /**
     * The lower bound of this migration.
     */
    public final int minLevel;

    /**
     * The upper bound of this migration.
     */
    public final int maxLevel;

    /**
     * Creates a new migration between {@code minLevel} and {@code maxLevel}.
     *
     * @param minLevel The lower bound of this migration.
     * @param maxLevel The upper bound of this migration.
     */
    public Migration(int minLevel, int maxLevel) {
        // Both levels are stored as given; nothing here checks that minLevel is below maxLevel.
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }

    /**
     * Runs the migration.
     *
     * @param database The database instance.
     */
    public abstract void execute(SupportSQLiteDatabase database);
}
