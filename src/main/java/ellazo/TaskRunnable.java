/*
 * Runs one of several small deferred tasks, chosen by the type code given at construction, against
 * a target whose expected class depends on that code. Codes 0 to 3 load emoji fonts, tell
 * navigation listeners that navigation stopped, re-enable a refresh menu action, or open a
 * subscription-complete screen. Every other code builds and sends a feedback mail from a settings
 * fragment. Callers must pair each code with a target of the class its branch casts to.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.emoji2.text.EmojiCompat;

import de.talnolor.android.R;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.AppInfoFormatter;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.UiUtils;

import java.util.Iterator;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values above 3, and negative ones, all fall through to the
     * feedback-mail default.
     */
    public final int type;
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // target is emoji2's font metadata loader, whose own load method is not public: the
                // load goes through EmojiCompat's public load().
                EmojiCompat.get().load();
                return;
            case 1:
                // Every registered listener receives NAVIGATION_STOPPED, in the iteration order of
                // the listeners collection.
                Iterator it = ((NavigationState) this.target).listeners.iterator();
                while (it.hasNext()) {
                    ((NavigationListener) it.next()).onNavigationEvent(NavigationEvent.NAVIGATION_STOPPED);
                }
                return;
            case 2:
                PushCenterMainScreen screen = (PushCenterMainScreen) this.target;
                int i = PushCenterMainScreen.INITIAL_TAB;
                MenuAction refreshMenuAction = screen.refreshAction;
                // The refresh action may not exist yet, in which case nothing happens.
                if (refreshMenuAction != null) {
                    refreshMenuAction.setEnabled(true);
                    return;
                }
                return;
            case 3:
                ConnectionDetailsScreen connectionDetailsScreen = (ConnectionDetailsScreen) this.target;
                int i2 = ConnectionDetailsScreen.accessIndex;
                // Skipped when the screen is no longer added, so a late run does nothing.
                if (connectionDetailsScreen.isAdded()) {
                    TalnolorUtilsKt.getNavigator(connectionDetailsScreen).navigate(SubscriptionCompleteScreen.newInstance(connectionDetailsScreen.scopeName, "connDetailSubscriptionComplete"), 7);
                    return;
                }
                return;
            default:
                SettingsFragment fragment = (SettingsFragment) this.target;
                int i3 = SettingsFragment.defaultValue;
                SettingsFragment.trackSettingsPressed("feedback");
                Context context = fragment.getContext();
                // SENDTO with a bare mailto: URI restricts matching activities to mail apps.
                Intent data = new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:"));
                String[] recipients = MainConfig.instance.getStringArray("SMARTREVIEW_FEEDBACK_MAIL", "");
                // Unless the check is disabled in the config, a missing recipient list, an empty
                // one, or one holding a single empty entry aborts with a RuntimeException instead
                // of opening a mail app.
                if (!MainConfig.instance.getBoolean("SMARTREVIEW_DISABLE_FEEDBACK_MAIL_CHECK", false) && (recipients == null || recipients.length == 0 || (recipients.length == 1 && TextUtils.isEmpty(recipients[0])))) {
                    throw new RuntimeException("No feedback email configured.");
                }
                data.putExtra("android.intent.extra.EMAIL", recipients);
                String string = context.getString(R.string.haf_smartreview_feedback_mail_subject);
                // The subject is attached only when the resource lookup returns a non-null string.
                if (string != null) {
                    data.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.haf_smartreview_feedback_mail_subject));
                }
                // Body header: library builds list the host app's version and then the library
                // version, while other builds write a single App line. Model, SDK level, play
                // services version, language, locale and timezone follow, one per line.
                String sb = TextJoiner.builder(TextJoiner.builder(TextJoiner.builder(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(TextJoiner.builder(AppUtils.isLibrary()
                        ? TextJoiner.builder("App: " + AppUtils.getCoatVersionName(context) + "\n", "TALNOLOR-Library-Version: ")
                        .append(AppUtils.getVersionLabel()).append(" (").append(AppUtils.getAppVersionName(true))
                        .append(")\n").toString()
                        : "App: " + AppUtils.getVersionLabel() + " (" + AppUtils.getAppVersionName(true) + ")\n",
                        "Model: ").append(AppInfoFormatter.getModelName()).append("\n").toString(),
                        "System version: "), Build.VERSION.SDK_INT, "\n"), "Play Services version: ")
                        .append(AppUtils.getPlayServicesVersion(context)).append("\n").toString(), "Language: ")
                        .append(AppInfoFormatter.getLanguage(context)).append("\n").toString(), "Locale: ")
                        .append(AppInfoFormatter.getLocale(context)).append("\n").toString(), "Timezone: ")
                        .append(AppInfoFormatter.getTimezone()).append("\n").toString();
                if (MainConfig.instance.isPushEnabled()) {
                    String userId = PushRegistrationHandler.getInstance().getUserId(context);
                    String registrationId = PushRegistrationHandler.getInstance().getRegistrationId(context);
                    // When push is enabled, the push user id and token are appended, each shown as
                    // N/A when empty.
                    sb = AppendUtil.appendAndBuild(TextJoiner.builder(AppendUtil.appendAndBuild(TextJoiner.builder(sb, "Push user ID: "), TextUtils.isEmpty(userId) ? "N/A" : userId, "\n"), "Push token: "), TextUtils.isEmpty(registrationId) ? "N/A" : registrationId, "\n");
                }
                // The collected device text is substituted into the feedback-mail content
                // resource.
                String string2 = context.getString(R.string.haf_smartreview_feedback_mail_content, sb);
                if (string2 != null) {
                    data.putExtra("android.intent.extra.TEXT", string2);
                }
                // If no app can handle the mail intent, a toast reports the failure instead of
                // letting the exception escape.
                try {
                    context.startActivity(data);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    UiUtils.showToast(context, R.string.haf_error_smartreview_feedback);
                    return;
                }
        }
    }
}
