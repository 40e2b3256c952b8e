package ellazo;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class NavigationArgs implements TariffOverviewAdapter.TariffListener {

    public final Activity activity;
    public final NavigatorBase locationSource;
    public final Connection sourceCallback;
    public final RequestParams2 resultHandler;

    /**
     * Arguments are stored as given; activity and navigator are kept under their wider declared
     * types.
     */
    public NavigationArgs(FragmentActivity activity, Navigator locationSource, Connection sourceCallback, RequestParams2 resultHandler) {
        this.activity = activity;
        this.locationSource = locationSource;
        this.sourceCallback = sourceCallback;
        this.resultHandler = resultHandler;
    }

}
