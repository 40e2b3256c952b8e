/*
 * Configures a network map navigation action under tag construction, passing its group filter key
 * and false to BaseNetworkMapAction.
 */
package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class Construction extends BaseNetworkMapAction {

    public static final Construction INSTANCE = new Construction();

    public Construction() {
        super("construction", R.string.haf_nav_title_network_map, R.drawable.haf_menu_netzplan, "NETWORKMAP_GROUP_FILTER_CONSTR", false);
    }

}
