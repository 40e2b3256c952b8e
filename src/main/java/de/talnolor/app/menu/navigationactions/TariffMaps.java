/*
 * Configures a network map navigation action under tag tarifmaps with the tariff title and its own
 * group filter key.
 */
package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class TariffMaps extends BaseNetworkMapAction {

    public static final TariffMaps INSTANCE = new TariffMaps();

    public TariffMaps() {
        super("tarifmaps", R.string.haf_nav_title_tariff, R.drawable.haf_menu_netzplan, "NETWORKMAP_GROUP_FILTER_TARIFF", false);
    }

}
