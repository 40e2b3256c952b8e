/*
 * Bundles an activity, a navigator, a connection and request parameters as a
 * TariffOverviewAdapter.TariffListener; it takes a FragmentActivity but keeps it as a plain
 * Activity.
 */
package ellazo;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class NavigationArgs implements TariffOverviewAdapter.TariffListener {

    public final Activity activity;
    public final Navigator navigation;
    public final Connection connection;
    public final RequestParams2 requestParams;

    public NavigationArgs(FragmentActivity activity, Navigator navigation, Connection connection, RequestParams2 requestParams) {
        this.activity = activity;
        this.navigation = navigation;
        this.connection = connection;
        this.requestParams = requestParams;
    }

}
