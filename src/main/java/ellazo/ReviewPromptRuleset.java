/*
 * Decides whether the app may show a review prompt by aggregating logged trigger events in SQLite.
 * The constructor reads the minimum app starts and distinct days from MainConfig. buildQuery
 * yields one row per event type with its count and number of distinct days. isUpgradeNeeded runs
 * that query and hands the cursor to evaluateRules, treating any failure as not eligible.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.talnolor.utils.AppUtils;

import java.util.Locale;

public final class ReviewPromptRuleset extends DatabaseUpgradeCheck {
    public final int minAppStarts;
    public final int minDays;

    public ReviewPromptRuleset() {
        // The thresholds default to 10 app starts and 3 days when MainConfig has no value.
        this.minAppStarts = MainConfig.instance.getInt("SMARTREVIEW_MIN_APPSTARTS", 10);
        this.minDays = MainConfig.instance.getInt("SMARTREVIEW_MIN_DAYS", 3);
    }

    public static String buildQuery() {
        String query;
        if (MainConfig.instance.getBoolean("SMARTREVIEW_DISABLE_UPDATE_CHECK", false)) {
            // Counts every logged event regardless of app version. Timestamps are in milliseconds,
            // so dividing by 1000 gives Unix seconds, and date() turns them into UTC calendar
            // days.
            query = query = String.format(Locale.US, "SELECT %1$s, count(*) AS %2$s, count(DISTINCT date(%3$s.%4$s / 1000, 'unixepoch')) AS %5$s FROM %3$s GROUP BY %1$s", "eventtype", "eventcount", "triggerevents", "timestamp", "days");
        } else {
            // Counts only events from the current version code, and only while that version is
            // newer than the highest appversion in FeedbackPromptLog; an empty log makes
            // lastVersion NULL, which also passes. Example: an entry with appversion 120 in
            // FeedbackPromptLog blocks counting until the app runs as 121.
            query = query = String.format(Locale.US, "SELECT %1$s, count(*) AS %2$s, count(DISTINCT date(%3$s.%4$s / 1000, 'unixepoch')) AS %5$s FROM %3$s, %6$s WHERE (lastPrompt.lastVersion is NULL OR %7$s > lastPrompt.lastVersion) AND %7$s == %8$s GROUP BY %1$s", "eventtype", "eventcount", "triggerevents", "timestamp", "days", String.format(Locale.US, "(SELECT max(%1$s.%2$s) AS lastVersion FROM %1$s) lastPrompt", "FeedbackPromptLog", "appversion"), "appversion", AppUtils.getVersionCode());
        }

        return query;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean isUpgradeNeeded(SQLiteDatabase sqLiteDatabase) {
        boolean eligibleForPrompt = false;

        // Any exception from the query or the cursor makes the method return false; it is logged
        // only in debug builds.
        try {
            Cursor c = sqLiteDatabase.rawQuery(buildQuery(), (String[])null);
            Throwable primary = null;

            try {
                eligibleForPrompt = this.evaluateRules(c);
            } catch (Throwable t) {
                primary = t;
                throw t;
            } finally {
                // Closes the cursor in every case; a close failure after an earlier error is
                // attached to that error as suppressed rather than replacing it.
                if (c != null) {
                    if (primary != null) {
                        try {
                            c.close();
                        } catch (Throwable suppressed) {
                            primary.addSuppressed(suppressed);
                        }
                    } else {
                        c.close();
                    }
                }

            }
        } catch (Exception e) {
            if (AppUtils.isDebug()) {
                Log.e("StandardRulesetEval", "Error checking review prompt rules!", e);
            }
        }

        return eligibleForPrompt;
    }

    /**
     * Reads one row per event type: type 1 supplies the app start count and distinct days, while
     * types 2 and 3 only need a positive count. All four conditions must hold, so a missing row or
     * an empty cursor gives false. Example: 12 starts over 2 days fails the default minimum of 3
     * days.
     */
    public final boolean evaluateRules(Cursor c) {
        int appStarts = 0;
        int days = 0;
        boolean uniqueSearches = false;
        boolean uniqueAudiosrcAccess = false;
        if (c.moveToFirst()) {
            do {
                int evt = c.getInt(c.getColumnIndex("eventtype"));
                switch (evt) {
                    case 1:
                        appStarts = c.getInt(c.getColumnIndex("eventcount"));
                        days = c.getInt(c.getColumnIndex("days"));
                        break;
                    case 2:
                        if (c.getInt(c.getColumnIndex("eventcount")) > 0) {
                            uniqueSearches = true;
                        }
                        break;
                    case 3:
                        if (c.getInt(c.getColumnIndex("eventcount")) > 0) {
                            uniqueAudiosrcAccess = true;
                        }
                }
            } while (c.moveToNext());
        }

        return appStarts >= this.minAppStarts && days >= this.minDays && uniqueSearches && uniqueAudiosrcAccess;
    }
}
