/*
 * Forwards each link chosen in a tariff entry, with its parameter string, to ExternalLinkUtils,
 * together with the activity and navigator that were fixed at construction.
 */
package de.talnolor.tariff;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import ellazo.ExternalLinkUtils;
import ellazo.FragmentNavigator;
import ellazo.Navigator;

/**
 * Opens a tariff's external link through ExternalLinkUtils with the given activity and
 * navigator.
 */
public final class ExternalLinkClickListener implements TariffEntryView.OnTariffLinkListener {

    public final Activity activity;
    public final Navigator linkOpener;

    public ExternalLinkClickListener(FragmentActivity activity, FragmentNavigator linkOpener) {
        this.activity = activity;
        this.linkOpener = linkOpener;
    }

    @Override
    public final void onLinkSelected(ExternalLink link, String params) {
        ExternalLinkUtils.INSTANCE.openLink(activity, link, linkOpener, params);
    }

}
