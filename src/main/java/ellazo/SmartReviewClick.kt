/*
 * Builds the feedback mail as a SENDTO intent: it records the press, takes the recipients from the
 * config, adds the subject and a body made from a string resource filled with an info block of
 * app, device and push details, then starts the mail app. A missing recipient list throws unless
 * the config turns that check off; a device with no mail app gets a toast instead.
 */
package ellazo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.AppInfoFormatter
import de.talnolor.utils.showToast
import de.talnolor.utils.getAppVersionName
import de.talnolor.utils.getCoatVersionName
import de.talnolor.utils.getPlayServicesVersion
import de.talnolor.utils.isLibrary
import de.talnolor.utils.versionLabel

/**
 * Feedback row of the settings: opens a mail to the configured feedback addresses with the
 * app's and device's data in its text.
 */
class SmartReviewClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPressed("feedback")
        val context = fragment.requireContext()
        // A bare "mailto:" URI with SENDTO limits the choice to mail apps; the addresses travel in
        // EXTRA_EMAIL rather than in the URI.
        val data = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
        val recipients: Array<String>? = MainConfig.instance.getStringArray("SMARTREVIEW_FEEDBACK_MAIL", "")
        // Counts as missing: a null array, an empty one, or one holding a single empty string.
        // Throwing here stops before any activity starts; with the check turned off the intent
        // goes out with whatever recipients there are, even none.
        if (!MainConfig.instance.getBoolean("SMARTREVIEW_DISABLE_FEEDBACK_MAIL_CHECK", false) &&
            (recipients == null || recipients.isEmpty() || (recipients.size == 1 && TextUtils.isEmpty(recipients[0])))
        ) {
            throw RuntimeException("No feedback email configured.")
        }
        data.putExtra(Intent.EXTRA_EMAIL, recipients)
        data.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.haf_smartreview_feedback_mail_subject))
        // The device info block, one "Label: value" line each; library builds add a line with the
        // library's version.
        val info = StringBuilder()
        // In library builds the App line names the host app's version and a second line the
        // library's label and version name.
        if (isLibrary) {
            info.append("App: ").append(context.getCoatVersionName()).append("\n")
                .append("TALNOLOR-Library-Version: ").append(versionLabel).append(" (").append(getAppVersionName(true)).append(")\n")
        } else {
            info.append("App: ").append(versionLabel).append(" (").append(getAppVersionName(true)).append(")\n")
        }
        info.append("Model: ").append(AppInfoFormatter.getModelName()).append("\n")
            .append("System version: ").append(Build.VERSION.SDK_INT).append("\n")
            .append("Play Services version: ").append(context.getPlayServicesVersion()).append("\n")
            .append("Language: ").append(AppInfoFormatter.getLanguage(context)).append("\n")
            .append("Locale: ").append(AppInfoFormatter.getLocale(context)).append("\n")
            .append("Timezone: ").append(AppInfoFormatter.getTimezone()).append("\n")
        if (MainConfig.instance.isPushEnabled()) {
            val userId = PushRegistrationHandler.getInstance().getUserId(context)
            val registrationId = PushRegistrationHandler.getInstance().getRegistrationId(context)
            // Empty push ids are written as "N/A" so each line is always present.
            info.append("Push user ID: ").append(if (TextUtils.isEmpty(userId)) "N/A" else userId).append("\n")
                .append("Push token: ").append(if (TextUtils.isEmpty(registrationId)) "N/A" else registrationId).append("\n")
        }
        // The whole info block is the single format argument of the mail text resource.
        data.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.haf_smartreview_feedback_mail_content, info.toString()))
        try {
            // Without an app for SENDTO mailto this throws ActivityNotFoundException, caught
            // below.
            context.startActivity(data)
        } catch (ignored: ActivityNotFoundException) {
            showToast(context, R.string.haf_error_smartreview_feedback)
        }
    }
}
