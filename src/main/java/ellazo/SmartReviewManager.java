package ellazo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.talnolor.utils.AppUtils;

/**
 * The smart review's store and rules: the trigger events and the prompts already asked for (the
 * tables that {@link ReviewPromptRuleset} reads), and whether a review may be asked for now.
 */
public final class SmartReviewManager {
    private static SmartReviewManager instance;

    public final Context context;
    /** Null when the store cannot be opened; no review is asked for then. */
    public final SQLiteDatabase database;
    public final DatabaseUpgradeCheck criteria = new ReviewPromptRuleset();

    private SmartReviewManager(Context context) {
        this.context = context;
        SQLiteDatabase db;
        try {
            db = new Store(context).getWritableDatabase();
        } catch (SQLException e) {
            db = null;
        }
        this.database = db;
    }

    public static synchronized SmartReviewManager getInstance(Context context) {
        if (instance == null) {
            instance = new SmartReviewManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Whether the inline review banner may show: the Play Store is there and the rules ask for a
     * review now (a store that cannot be opened asks for none).
     */
    public boolean canBeDisplayedInline() {
        return AppUtils.isPlayStoreAvailable(context) && database != null && criteria.isUpgradeNeeded(database);
    }

    /**
     * Logs a prompt for this app version, so the rules ask for no review again before the next
     * version.
     */
    public void dismiss() {
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("appversion", AppUtils.getVersionCode());
        values.put("timestamp", System.currentTimeMillis());
        database.insert("FeedbackPromptLog", null, values);
    }

    /**
     * Logs a trigger event for the rules (1 an app start, 2 a search, 3 the third kind that the
     * rules count) under this app version.
     */
    public void track(int eventType) {
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("eventtype", eventType);
        values.put("timestamp", System.currentTimeMillis());
        values.put("appversion", AppUtils.getVersionCode());
        database.insert("triggerevents", null, values);
    }

    static final class Store extends SQLiteOpenHelper {
        Store(Context context) {
            super(context, "smartreview.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE triggerevents (eventtype INTEGER NOT NULL, timestamp INTEGER NOT NULL, appversion INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE FeedbackPromptLog (appversion INTEGER NOT NULL, timestamp INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
