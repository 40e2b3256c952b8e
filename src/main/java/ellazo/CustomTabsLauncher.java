/*
 * Opens web pages in a Custom Tab. bindService asks Chrome's custom tabs service to connect, and
 * the inner connection stores a session once connected and clears it on disconnect. openUrl builds
 * each tab with that session if one is present, or without one otherwise. bindService should
 * therefore run before openUrl for tabs to use the session.
 */
package ellazo;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import de.talnolor.common.R;

public final class CustomTabsLauncher {
    /**
     * Null until the service connects, and null again after a disconnect.
     */
    public CustomTabsSession session;
    public final CustomTabsServiceConnection connection = new CustomTabsServiceConnection();

    public final void bindService(Context context) {
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", this.connection);
    }

    /**
     * Returns false only for a null URL; any other string is parsed and launched, and the method
     * then returns true.
     */
    public final boolean openUrl(Context context, String str) {
        if (str == null) {
            return false;
        }
        // ORing with 0xFF000000 forces full alpha on the resource color, so 0x00336699 becomes
        // 0xFF336699 and the toolbar is never transparent.
        int toolbarColor = ContextCompat.getColor(context, R.color.haf_primary) | (-16777216);
        // Without a connected session the intent carries no package and any matching app may
        // handle it. The builder adds the Accept-Language header of the current locale.
        CustomTabsIntent.Builder builder = this.session != null ? new CustomTabsIntent.Builder(this.session) : new CustomTabsIntent.Builder();
        CustomTabsIntent tabsIntent = builder
                .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build())
                .setStartAnimations(context, 0, 0)
                .setExitAnimations(context, 0, 0)
                .setInstantAppsEnabled(true)
                .setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT)
                .build();
        tabsIntent.launchUrl(context, Uri.parse(str));
        return true;
    }

    public final class CustomTabsServiceConnection extends androidx.browser.customtabs.CustomTabsServiceConnection {
        @Override
        public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
            // Tabs opened from now on belong to this session of the bound browser.
            CustomTabsLauncher.this.session = client.newSession(null);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // Dropping the session makes later openUrl calls build tabs without it until the
            // service connects again.
            CustomTabsLauncher.this.session = null;
        }
    }
}
