package ellazo;

import android.util.Log;

/**
 * Logging facade with a lazily created process-wide instance.
 */
public abstract class TagFactory {

    public static volatile TagFactory sInstance;
    public static final Object LOCK = new Object();

    /**
     * Logs an error message.
     *
     * @param tag     The tag for the message.
     * @param message The message to write to the log.
     */

    public abstract void error(String tag, String message);

    /**
     * Logs an error message.
     *
     * @param tag       The tag for the message.
     * @param message   The message to write to the log.
     * @param throwable The given {@link java.lang.Throwable} to output to the log.
     */

    public abstract void errorWithThrowable(String tag, String message, Throwable throwable);

    /**
     * Logs an informative message.
     *
     * @param tag     The tag for the message.
     * @param message The message to write to the log.
     */
    public abstract void info(String tag, String message);

    /**
     * Logs a warning message.
     *
     * @param tag     The tag for the message.
     * @param message The message to write to the log.
     */
    public abstract void warning(String tag, String message);

    /**
     * Gets the global singleton {@link TagFactory} instance.  Used a simple logger, by default.
     *
     * @return The singleton {@link TagFactory} instance.
     */
    public static TagFactory getInstance() {
        // Takes the lock on every call, even after creation. The default logger's minimum level is
        // DEBUG, so info, warning and error all pass.
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new LogcatLogger(Log.DEBUG);
            }
            return sInstance;
        }
    }

    /**
     * Prefixes WM- and keeps at most 20 characters of the tag. A 25-character tag becomes 23
     * characters, matching the builder capacity.
     */
    public static String createTag(String tag) {
        int length = tag.length();
        StringBuilder sb = new StringBuilder(21 + 2);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(tag.substring(0, 20));
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

    public static final class LogcatLogger extends TagFactory {
        public final int mMinLevel;

        public LogcatLogger(int minLevel) {
            mMinLevel = minLevel;
        }

        @Override
        public final void error(String tag, String message) {
            // Messages below mMinLevel are dropped; Log levels rise from VERBOSE to ERROR.
            if (mMinLevel <= Log.ERROR) {
                Log.e(tag, message);
            }
        }

        @Override
        public final void errorWithThrowable(String tag, String message, Throwable throwable) {
            if (mMinLevel <= Log.ERROR) {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public final void info(String tag, String message) {
            if (mMinLevel <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warning(String tag, String message) {
            if (mMinLevel <= Log.WARN) {
                Log.w(tag, message);
            }
        }
    }
}
