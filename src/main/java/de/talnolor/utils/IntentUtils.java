package de.talnolor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Utilities for intent related topics
 */
public class IntentUtils {

    /**
     * Retrieves a launchable intent for an app if possible and tries to start it.
     * If this fails, returns false
     *
     * @param ctx The context to use for getting the application and package manager
     * @param pkg The package that has to be launched
     * @param openPlayStoreIfNotFound If set to true, the Google Play Store will be opened for this package
     *                                if it could not be launched.
     * @return True if the operation was successful, false otherwise
     */
    public static boolean openAppById(Context ctx, String pkg, boolean openPlayStoreIfNotFound) {
        // The package manager's launch intent is preferred; a generic MAIN/LAUNCHER intent limited
        // to the package is only a fallback.
        Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(pkg);

        if (launchIntent == null) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(pkg);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets a non-activity context start it; CLEAR_TASK clears the target task
            // first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launchIntent = intent;
        }

        if (startActivityIfAvailable(ctx, launchIntent)) {
            return true;
        }

        if (openPlayStoreIfNotFound) {
            // Returns false even when the store is opened.
            AppUtils.openPlayStoreForApp(ctx, pkg, true);
        }
        return false;
    }

    /**
     * Tries to start an activity by {@link Context#startActivity(Intent)}. If this
     * results in an {@link ActivityNotFoundException}, returns false
     *
     * @param ctx The context for which to start the activity
     * @param intent The intent to use
     * @return True if the operation was successful, false otherwise
     */
    public static boolean startActivityIfAvailable(Context ctx, Intent intent) {
        try {
            ctx.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }

}
