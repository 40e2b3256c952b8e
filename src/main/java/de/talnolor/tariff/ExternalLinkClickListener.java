package de.talnolor.tariff;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import ellazo.ExternalLinkHandler;
import ellazo.FragmentNavigator;
import ellazo.TalnolorNavigation;

/**
 * Opens a tariff's external link through ExternalLinkHandler with the given activity and
 * navigator.
 */
public final class ExternalLinkClickListener implements TariffEntryView.OnTariffLinkListener {

    public final Activity activity;
    public final TalnolorNavigation linkOpener;

    public ExternalLinkClickListener(FragmentActivity activity, FragmentNavigator linkOpener) {
        this.activity = activity;
        this.linkOpener = linkOpener;
    }

    @Override
    public final void onLinkSelected(ExternalLink link, String params) {
        ExternalLinkHandler.openLink(activity, link, linkOpener, params);
    }

}
