/*
 * Logging target that takes a level and a message, optionally with a throwable; StdoutLogger
 * prints lines such as [INFO] started and follows them with the stack trace.
 */
package ellazo;

import java.util.logging.Level;

public interface LogSink {
    void log(Level level, String str);

    void logWithThrowable(Level level, String str, Throwable th);

    final class StdoutLogger implements LogSink {
        @Override
        public final void log(Level level, String str) {
            System.out.println("[" + level + "] " + str);
        }

        @Override
        public final void logWithThrowable(Level level, String str, Throwable th) {
            System.out.println("[" + level + "] " + str);
            th.printStackTrace(System.out);
        }
    }
}
