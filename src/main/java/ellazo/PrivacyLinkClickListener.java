/*
 * Runnable that records a data-privacy settings press, resolves the privacy link URL from
 * resources, and navigates from the settings fragment to a web screen showing it, for a result.
 * The fragment must be attached, since requireContext throws otherwise.
 */
package ellazo;

import android.os.Bundle;

import de.talnolor.android.R;

import java.util.Objects;

public final class PrivacyLinkClickListener implements Runnable {
    public final SettingsFragment fragment;

    public PrivacyLinkClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SettingsFragment.trackSettingsPressed("data-privacy");
        String privacyLinkUrl = UrlResolver.resolveUrl(this.fragment.requireContext(), this.fragment.requireContext().getString(R.string.haf_privacy_link_url));
        // A null resolved URL throws NullPointerException with this message before any navigation
        // starts.
        Objects.requireNonNull(privacyLinkUrl, "haf_privacy_link_url cannot be null");
        Bundle args = new Bundle();
        args.putString("de.talnolor.framework.WebViewScreen.URL", privacyLinkUrl);
        args.putString("de.talnolor.framework.WebViewScreen.TITLE", this.fragment.requireContext().getString(R.string.haf_nav_title_privacy));
        // The web screen gets dark mode enabled along with the URL and the privacy title.
        args.putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true);
        WebFragmentHost webScreen = new WebFragmentHost();
        webScreen.setArguments(args);
        TalnolorUtilsKt.getNavigator(this.fragment).navigateForResult(webScreen, 7);
    }
}
