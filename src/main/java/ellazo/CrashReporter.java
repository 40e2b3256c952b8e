package ellazo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@link CrashReportHandler} reports with: the context that its report notification is posted from and the
 * log lines kept for the report.
 */
public final class CrashReporter {
    /** Log lines that a crash report lists after the stack trace, oldest first. */
    public static final LogBuffer logBuffer = new LogBuffer();

    public final Context context;

    public CrashReporter(Context context) {
        this.context = context;
    }

    public static final class LogBuffer {
        public final List<String> lines = new ArrayList<>();
    }
}
