package ellazo;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import de.talnolor.common.R;

public final class CustomTabsLauncher {
    public CustomTabsSession session;
    public final CustomTabsServiceConnection connection = new CustomTabsServiceConnection();

    /**
     * The connection keeps the application context, so the binding does not hold an activity.
     */
    public final void bindService(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.connection.applicationContext = applicationContext;
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!TextUtils.isEmpty("com.android.chrome")) {
            intent.setPackage("com.android.chrome");
        }
        // 33 is BIND_AUTO_CREATE (1) plus BIND_WAIVE_PRIORITY (32).
        context.bindService(intent, this.connection, 33);
    }

    public final boolean openUrl(Context context, String str) {
        // A null URL starts nothing and reports false.
        if (str == null) {
            return false;
        }
        // OR-ing with 0xFF000000 forces the toolbar color to full opacity.
        Integer toolbarColor = ContextCompat.getColor(context, R.color.haf_primary) | (-16777216);
        CustomTabsSession currentSession = this.session;
        Intent intent = new Intent("android.intent.action.VIEW");
        // Without a connected session the intent carries no package and any matching app may
        // handle it.
        if (currentSession != null) {
            intent.setPackage(currentSession.componentName.getPackageName());
            BaseHost.BaseHostEntry baseHostEntry = (BaseHost.BaseHostEntry) currentSession.callback;
            baseHostEntry.getClass();
            Bundle bundle = new Bundle();
            BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", baseHostEntry);
            PendingIntent pendingIntent = currentSession.sessionId;
            if (pendingIntent != null) {
                bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);
            }
            intent.putExtras(bundle);
        }
        Bundle bundle2 = new Bundle();
        if (toolbarColor != null) {
            bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor.intValue());
        }
        Bundle bundle3 = ActivityOptionsCompat.Animations.makeCustomAnimation(context, 0, 0).toBundle();
        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptionsCompat.Animations.makeCustomAnimation(context, 0, 0).toBundle());
        // The session extra must be present, even as null, for the intent to be treated as a
        // custom tab.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle4 = new Bundle();
            BundleCompat.putBinder(bundle4, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle4);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtras(new Bundle());
        intent.putExtras(bundle2);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String acceptLanguage = LocaleUtil.getAcceptLanguage();
        if (!TextUtils.isEmpty(acceptLanguage)) {
            // An Accept-Language header already in the headers bundle is kept; only a missing one
            // is added.
            Bundle bundleExtra = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if (!bundleExtra.containsKey("Accept-Language")) {
                bundleExtra.putString("Accept-Language", acceptLanguage);
                intent.putExtra("com.android.browser.headers", bundleExtra);
            }
        }
        intent.setData(Uri.parse(str));
        // The zero-animation bundle is passed as start options for the launch.
        ContextCompat.startActivity(context, intent, bundle3);
        return true;
    }

    public final class CustomTabsServiceConnection extends BaseTabsServiceConnection {
        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // Clearing the session makes later opens fall back to an intent without a package.
            CustomTabsLauncher.this.session = null;
        }
    }
}
