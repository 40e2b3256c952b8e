/*
 * Builds, once at construction, the ordered rows of an app info dialog. Each row pairs a title
 * resolved from a string resource with a value read from the build, device or locale, and any
 * extra title/value pairs supplied at runtime follow them. Only the Play services row carries a
 * tap action, and that action refers back to this model. unlockDebugScreen is a separate entry
 * point that checks a typed code and, on a match, starts DebugInfoActivity from the same activity.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.app.debug.DebugInfoActivity;
import de.talnolor.utils.AppInfoFormatter;
import de.talnolor.utils.AppUtils;

import java.util.ArrayList;
import java.util.Vector;

/** Builds the list of app info entries. */
public final class AppInfoDialogModel {
    public int tapCount = 3;
    public final Activity activity;
    public final ArrayList<InfoItem> items;

    public AppInfoDialogModel(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        ArrayList<InfoItem> infoItems = new ArrayList();
        // Library builds show two version rows, the host version first and then the library's own;
        // other builds show a single version row.
        if (AppUtils.isLibrary()) {
            addItem(infoItems, R.string.haf_settings_info_version, AppUtils.getCoatVersionName(fragmentActivity), null);
            addItem(infoItems, R.string.haf_settings_info_library_version, AppUtils.getAppVersionName(true), null);
        } else {
            addItem(infoItems, R.string.haf_settings_info_version, AppUtils.getAppVersionName(true), null);
        }
        if (SettingsHelper.isPrefEnabled("hci_url_override_enable")) {
            String s = fragmentActivity.getString(R.string.haf_hci_url_override_caution);
            // Added with an empty title rather than through addItem, and placed right after the
            // version rows.
            infoItems.add(new InfoItem("", s, null));
        }
        addItem(infoItems, R.string.haf_settings_info_model, AppInfoFormatter.getModelName(), null);
        addItem(infoItems, R.string.haf_settings_info_system_version, String.valueOf(Build.VERSION.SDK_INT), null);
        addItem(infoItems, R.string.haf_settings_info_play_services, AppUtils.getPlayServicesVersion(fragmentActivity), new InfoAction(5, this));
        addItem(infoItems, R.string.haf_settings_info_language, AppInfoFormatter.getLanguage(fragmentActivity), null);
        addItem(infoItems, R.string.haf_settings_info_locale, AppInfoFormatter.getLocale(fragmentActivity), null);
        addItem(infoItems, R.string.haf_settings_info_timezone, AppInfoFormatter.getTimezone(), null);

        Vector<Pair<String, String>> vector2 = ExtraInfoProvider.getExtraInfo(fragmentActivity);
        // A null result adds no extra rows; each pair becomes one row, with first as title and
        // second as value, kept in provider order.
        if (vector2 != null) {
            for (Pair pair : vector2) {
                String item = (String) pair.first;
                String item2 = (String) pair.second;
                infoItems.add(new InfoItem(item, item2, null));
            }
        }
        this.items = infoItems;

    }

    /**
     * Resolves the title through the model's activity, so it relies on activity being set first,
     * as the constructor does.
     */
    public final void addItem(ArrayList infoItems, int id, String msg, InfoAction action) {
        String title = this.activity.getString(id);
        InfoItem i = new InfoItem(title, msg, action);
        infoItems.add(i);
    }

    /** Stores the entered code and opens the debug screen if it matches the configured pass. */
    public final boolean unlockDebugScreen(String str) {
        // Input matches only half the configured value: with the default 3968 the accepted code is
        // 1984 (3968 / 2), and integer division drops any remainder.
        int intValue = MainConfig.instance.getInt("LOG_SCREEN_PASS", 3968);
        if (str == null) {
            return false;
        }
        int i;
        int parseInt;
        try {
            i = intValue / 2;
            parseInt = Integer.parseInt(str);
        } catch (NumberFormatException | NullPointerException unused) {
            return false;
        }
        Activity activity = this.activity;
        // Any numeric input is saved, right or wrong, before the comparison; null or non-numeric
        // input has already returned false and saves nothing.
        PreferencesHelper.getPreferences(activity).edit().putString("log_screen_pass", str).apply();
        if (i == parseInt) {
            activity.startActivity(new Intent(activity, DebugInfoActivity.class));
            return true;
        }
        return false;
    }

    public final class InfoItem {
        public final String title;
        public final String value;
        public final Runnable action;

        public InfoItem(String value2, String str2, InfoAction runnable) {
            this.title = value2;
            this.value = str2;
            // A null action stays null, which is how rows without a tap handler are built.
            this.action = (Runnable) runnable;
        }
    }
}
