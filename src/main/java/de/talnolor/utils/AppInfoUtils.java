package de.talnolor.utils;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;

import de.talnolor.android.R;

import ellazo.BaseFragment;
import ellazo.LicenseInfoHelper;
import ellazo.LicenseProvider;
import ellazo.UrlResolver;
import ellazo.WebFragmentHost;

import java.util.Vector;

public final class AppInfoUtils {
    public static class AppInfoWebViewScreen extends WebFragmentHost {
        /**
         * @param title The title to show
         * @param url   The url to load
         * @return new Instance
         */
        public static AppInfoWebViewScreen createInstance(String title, String url) {
            AppInfoWebViewScreen fragment = new AppInfoWebViewScreen();

            Bundle args = new Bundle();
            // URL and title go under the framework's WebViewScreen keys, together with the
            // external-browser and dark-mode flags set on and the tracking key "imprint".
            args.putString("de.talnolor.framework.WebViewScreen.URL", url);
            args.putString("de.talnolor.framework.WebViewScreen.TITLE", title);
            args.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true);
            args.putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true);
            args.putString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY", "imprint");
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public final boolean handleUrl(String url) {
            // Intercepts only the configured license URL, which defaults to the app's interapp
            // scheme followed by "://licensetext"; any other URL returns false.
            if (MainConfig.instance.getString("URL_INFO_LICENSE", requireContext().getString(R.string.haf_interapp_intent_filter_scheme) + "://licensetext").equals(url)) {
                LicenseInfoHelper.showLicenceInfo(requireContext());
                return true;
            }
            return false;
        }
    }

    public static BaseFragment createWebview(Context context) {
        String title = context.getString(R.string.haf_nav_title_imprint);

        Uri.Builder uriBuilder = Uri.parse(UrlResolver.resolveUrl(context, MainConfig.instance.getString("URL_INFO", ""))).buildUpon();

        if (MainConfig.instance.hasKey("URL_INFO_VEROUTPUT")) {
            // The config value is the parameter's name and the version is its value: if
            // URL_INFO_VERNO holds "v" and the version code is 42, the URL gains v=42. A key that
            // is not configured adds nothing.
            uriBuilder.appendQueryParameter(MainConfig.instance.getString("URL_INFO_VEROUTPUT", ""),
                    AppUtils.getAppVersionName(true));
        }
        if (MainConfig.instance.hasKey("URL_INFO_VERNO")) {
            uriBuilder.appendQueryParameter(MainConfig.instance.getString("URL_INFO_VERNO", ""),
                    String.valueOf(AppUtils.getVersionCode()));
        }
        if (MainConfig.instance.hasKey("URL_INFO_YEAR")) {
            uriBuilder.appendQueryParameter(MainConfig.instance.getString("URL_INFO_YEAR", ""),
                    AppUtils.getVersionBuildYear());
        }

        Uri uri = uriBuilder.build();

        String url = uri.toString();
        return AppInfoWebViewScreen.createInstance(title, url);
    }

    public static void showDialog(final Context context) {
        Resources res = context.getResources();

        SpannableStringBuilder message = new SpannableStringBuilder();

        // developInfo may be empty, and the blank line after it is appended only when it is not,
        // so no extra gap appears.
        final String developInfo = AppUtils.getVersionDevelopInfo();

        message
                .append(AppUtils.getVersionLabel())
                .append("\n\n")
                .append(res.getString(R.string.haf_info_version))
                .append(" ")
                .append(AppUtils.getAppVersionName(true))
                .append("\n\n")
                .append(developInfo)
                .append(TextUtils.isEmpty(developInfo) ? "" : "\n\n")
                .append(res.getString(R.string.haf_info_liability))
                .append("\n\n")
                .append(res.getString(R.string.haf_info_copyright, AppUtils.getVersionBuildYear()))
                .append("\n\n");

        Vector<Pair<String, String>> jsonLicenses = LicenseProvider.getLicenses(context);
        String licenseText = "";
        // A null license list yields no license text. Otherwise each pair becomes its first
        // element, a colon and a newline, then its second element and a blank line.
        if (jsonLicenses != null) {
            StringBuilder licenseBuilder = new StringBuilder();
            for (Pair<String, String> pair : jsonLicenses) {
                licenseBuilder.append(pair.first).append(":\n");
                licenseBuilder.append(pair.second).append("\n\n");
            }
            licenseText = licenseBuilder.toString();
        }
        message.append(licenseText);
        // The closing text is clickable and opens the same license info as the web screen's
        // license URL.
        message.append(TalnolorTextUtils.addClickListener(res.getString(R.string.haf_info_licence_info), () -> LicenseInfoHelper.showLicenceInfo(context)));

        DialogUtils.showDialogWithClickableContent(context, context.getResources().getString(R.string.haf_nav_title_imprint), message);
    }
}
