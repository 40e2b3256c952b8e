/*
 * An RSS item listener for a home-module RSS view. It stores that view and a Navigator given at
 * construction and declares no methods of its own.
 */
package ellazo;

import de.talnolor.home.view.HomeModuleRssView;
import de.talnolor.home.view.RssItemAdapter;

public final class HomeModuleRssCallback implements RssItemAdapter.RssItemListener {
    public final HomeModuleRssView rssView;
    public final Navigator navigation;

    public HomeModuleRssCallback(HomeModuleRssView rssView, Navigator model) {
        this.rssView = rssView;
        this.navigation = model;
    }
}
