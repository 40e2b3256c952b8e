/*
 * Builds a plain-text crash report when a thread dies with an uncaught exception, offers it
 * through a notification, and then hands the exception on to the previous default handler.
 * uncaughtException first formats the exception and its direct cause. If the reporter holds a
 * context, it then adds device and app version data before the trace and the lines of
 * CrashReporter's shared log buffer after it. The whole text goes into a mail-type send intent
 * wrapped in a chooser. Tapping the notification opens that chooser, and what happens to the
 * process is left to the delegated handler.
 */
package ellazo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.talnolor.common.R;

import java.util.Date;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read once when this object is constructed, so it holds the previously installed handler only
     * if this object is created before it is registered as the default; every crash is forwarded
     * to it at the end.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Supplies the context used for strings, package data and the notification; when that context
     * is null, no report is built or posted.
     */
    public final CrashReporter reporter;

    public CrashReportHandler(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        // The header line is the exception's toString, its class name and message, followed by one
        // indented "at" line per stack frame.
        String str = "--- STACKTRACE BEGIN ---\n" + e.toString() + "\n";
        for (StackTraceElement stackTraceElement : stackTrace) {
            str = TextJoiner.builder(str, "    at ").append(stackTraceElement.toString()).append("\n").toString();
        }
        // Only the direct cause is written out; causes nested deeper in the chain are not walked.
        Throwable cause = e.getCause();
        if (cause != null) {
            str = TextJoiner.builder(str, "Caused by: ").append(cause.toString()).append("\n").toString();
            for (StackTraceElement stackTraceElement2 : cause.getStackTrace()) {
                str = TextJoiner.builder(str, "    at ").append(stackTraceElement2.toString()).append("\n").toString();
            }
        }
        final StringBuilder sb = new StringBuilder(str + "--- STACKTRACE END ---\n\n");
        final Context context = this.reporter.context;
        // Without a context no report can be built or shown, so the method falls straight through
        // to the default handler.
        if (context != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            // Mail subject: the app name plus the current date and time in the default locale's
            // format.
            String sb2 = "Crash Report " + context.getString(R.string.haf_app_name) + " " + new Date().toLocaleString();
            StringBuilder sb3 = new StringBuilder();
            // Device block: one "KEY: value" line per Build field from BOARD to SDK, ending with a
            // blank line so the version lines start a new section.
            String sb4 = AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(new StringBuilder("BOARD: "),
                    Build.BOARD, "\n"), "BRAND: "), Build.BRAND, "\n"), "DEVICE: "), Build.DEVICE, "\n"), "DISPLAY: "),
                    Build.DISPLAY, "\n"), "FINGERPRINT: "), Build.FINGERPRINT, "\n"), "HOST: "), Build.HOST, "\n"),
                    "ID: "), Build.ID, "\n"), "MODEL: "), Build.MODEL, "\n"), "PRODUCT: "), Build.PRODUCT, "\n"),
                    "TAGS: "), Build.TAGS, "\n"), "TIME: ").append(Build.TIME).append("\n").toString(), "TYPE: "),
                    Build.TYPE, "\n"), "USER: "), Build.USER, "\n"), "INCREMENTAL: "), Build.VERSION.INCREMENTAL, "\n"),
                    "RELEASE: "), Build.VERSION.RELEASE, "\n"), "SDK: "), Build.VERSION.SDK_INT, "\n\n");
            // App version name and code are appended only when the package lookup succeeds; on
            // NameNotFoundException the report goes out without them.
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String str2 = sb4 + "VersionName: " + packageInfo.versionName + "\n";
                sb4 = str2 + "VersionCode: " + packageInfo.versionCode + "\n\n";
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Report order: device block, version lines, stack trace, then the buffered log.
            sb3.append(sb4);
            sb3.append(sb.toString());
            StringBuilder sb5 = new StringBuilder("---- LOG ----\n\n");
            // Copies every line currently held in the shared log buffer, one per text line, in
            // buffer order.
            for (int i = 0; i < CrashReporter.logBuffer.lines.size(); i++) {
                sb5.append(CrashReporter.logBuffer.lines.get(i));
                sb5.append("\n");
            }
            sb3.append(sb5.toString());
            final String sb6 = sb3.toString();
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"android-crash-reports@appvendor.example"});
            intent.putExtra("android.intent.extra.TEXT", sb6);
            intent.putExtra("android.intent.extra.SUBJECT", sb2);
            // The message/rfc822 type makes the chooser offer apps that accept mail messages.
            intent.setType("message/rfc822");
            Intent createChooser = Intent.createChooser(intent, "Send Crash Report");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel");
            builder.setSmallIcon(android.R.drawable.stat_notify_error);
            builder.setContentTitle(context.getResources().getString(R.string.haf_app_name));
            builder.setContentText("Send Crash Report");
            builder.setWhen(System.currentTimeMillis());
            // The chooser is wrapped in a PendingIntent so it only opens when the user taps the
            // notification, which can be after this process has ended.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, createChooser, 201326592));
            Notification built = builder.build();
            built.flags = 16;
            ((NotificationManager) context.getSystemService("notification")).notify(100, built);
        }
        // Reached whether or not a notification was posted, so normal crash handling still runs
        // after reporting.
        this.defaultHandler.uncaughtException(t, e);
    }
}
