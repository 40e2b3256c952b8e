/*
 * Pager module that shows favourite connections for the user's current position. The adapter is
 * created only in onAttachedToWindow, so onPositionUpdate and setPaused need the view to be
 * attached first. Each position update ends in showMessage, which shows either the pager or an
 * error text. The last position is kept so that resuming can refresh the adapter with it. The
 * height of the content frame is set once, from the first nonzero width.
 */
package de.talnolor.home.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.utils.AppUtils;

import ellazo.FavoriteCallback;
import ellazo.FavoriteConnectionsAdapter;
import ellazo.HomeScreenFragment;
import ellazo.Navigator;

public class HomeModuleFavoriteConnectionsView extends HomeModulePagerView implements LocationAwareModule {
    public FavoriteConnectionsAdapter favoriteAdapter;
    /**
     * favoriteList and favoriteStore are not set here; the adapter gets whatever they hold at
     * attach time.
     */
    public Navigator favoriteList;
    public HomeScreenFragment favoriteStore;
    public FrameLayout contentFrame;
    public TextView errorText;
    public GeoPositioning positioning;

    public HomeModuleFavoriteConnectionsView(FragmentActivity activity) {
        super(activity, 0);
        initPager(R.layout.haf_view_home_module_favorite_connections, R.id.home_module_favorite_connections_pager, R.id.home_module_favorite_connections_page_indicator);
        this.contentFrame = (FrameLayout) findViewById(R.id.home_module_favorite_connections_content);
        this.errorText = (TextView) findViewById(R.id.home_module_error_text);
    }

    @Override
    public final void onPositionUpdate(GeoPositioning geoPositioning, LocationAwareModule.GpsStatus gpsStatus, boolean updated) {
        this.positioning = geoPositioning;
        if (gpsStatus == LocationAwareModule.GpsStatus.FOUND) {
            // A true result means there are favourites for this position, so the pager is shown. A
            // false result shows the no-favourites text instead.
            if (this.favoriteAdapter.updateForPosition(geoPositioning, false)) {
                showMessage("", true);
                return;
            } else {
                showMessage(getContext().getString(R.string.haf_favorite_connections_no), false);
                return;
            }
        }
        // Any status other than FOUND gets a hint: ordinal 1 selects the GPS-off text, and every
        // other status selects the not-found text.
        showMessage(getContext().getResources().getString(gpsStatus.ordinal() != 1 ? R.string.haf_gps_not_found : R.string.haf_gps_off_hint), false);
    }

    public final void setPaused(boolean paused) {
        // While paused, the adapter's filter is off. On resume it is turned back on and refreshed
        // with the last position, which is still null if no update has arrived yet.
        this.favoriteAdapter.filterState.enabled = !paused;
        if (paused) {
            return;
        }
        this.favoriteAdapter.updateForPosition(this.positioning, true);
    }

    public final void showMessage(String message, boolean showContent) {
        if (showContent) {
            TextView textView = this.errorText;
            if (textView != null) {
                // 8 is View.GONE, so the error text takes no space while the pager shows.
                textView.setVisibility(8);
            }
            setContentVisible(true);
        } else {
            TextView textView2 = this.errorText;
            if (textView2 != null) {
                // 0 is View.VISIBLE.
                textView2.setVisibility(0);
                this.errorText.setText(message);
            }
            setContentVisible(false);
        }
        resetPage(false);
        // In right-to-left layouts the pager is moved to the adapter's last item.
        if (AppUtils.isRtl(getContext())) {
            this.pager.setCurrentItem(this.favoriteAdapter.getItemCount() - 1);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a new adapter and swaps it into the pager; setPagerAdapter also
        // rebinds the page indicator.
        this.favoriteAdapter = new FavoriteConnectionsAdapter(this.favoriteList, this.favoriteStore, new FavoriteCallback(this));
        setPagerAdapter(this.favoriteAdapter);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        FrameLayout frameLayout = this.contentFrame;
        // Only size the content once, when the view first gets a width
        if (frameLayout == null || w == 0 || oldw != 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // The height comes from the width, so pages fit the measured width. Later width changes
        // keep this first height.
        layoutParams.height = FavoriteConnectionsAdapter.getHeight(w, getContext());
        this.contentFrame.setLayoutParams(layoutParams);
    }
}
