package haf;

import android.util.Log;

/**
 * Logs messages that may be longer than one logcat entry holds, in pieces.
 */
public final class LogHelper {
    private static final int MAX_ENTRY = 4000;

    private LogHelper() {
    }

    public static void logWithTag(String prefix, String message, String tag) {
        String text = prefix + message;
        for (int start = 0; start < text.length(); start += MAX_ENTRY) {
            Log.i(tag, text.substring(start, Math.min(text.length(), start + MAX_ENTRY)));
        }
    }
}
