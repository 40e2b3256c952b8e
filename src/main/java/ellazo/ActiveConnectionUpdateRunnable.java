/*
 * Pushes one connection, or its absence, into a home-screen active-connection view. The loading
 * indicator is hidden first; then either the header and connection row are filled and shown, or
 * the empty layout and error text are shown while the content is hidden. Each view field is
 * null-checked before use, so a view that lacks some parts only updates the parts it has. The view
 * is invalidated at the end in both cases.
 */
package ellazo;

import android.view.View;

import de.talnolor.home.view.HomeModuleActiveConnectionView;
import de.talnolor.ui.view.ConnectionOverviewHeaderView;
import de.talnolor.ui.view.ConnectionView;

public final class ActiveConnectionUpdateRunnable implements Runnable {

    public final HomeModuleActiveConnectionView view;
    public final Connection connection;

    public ActiveConnectionUpdateRunnable(HomeModuleActiveConnectionView view, Connection connection) {
        this.view = view;
        this.connection = connection;
    }

    @Override
    public void run() {
        HomeModuleActiveConnectionView homeModuleActiveConnectionView = this.view;
        // The spinner goes away in both outcomes, which is why this runs before the branch.
        if (homeModuleActiveConnectionView.loadingProgress != null) {
            homeModuleActiveConnectionView.loadingProgress.setVisibility(View.GONE);
        }
        Connection connection = this.connection;
        // A null connection selects the empty/error state below.
        if (connection != null) {
            if (homeModuleActiveConnectionView.noContentLayout != null) {
                homeModuleActiveConnectionView.noContentLayout.setVisibility(View.GONE);
            }
            ConnectionOverviewHeaderView headerView = homeModuleActiveConnectionView.headerView;
            if (headerView != null) {
                headerView.setData(HomeModuleActiveConnectionView.createHeaderData(connection));
                headerView.setVisibility(View.VISIBLE);
            }
            ConnectionView connectionView = homeModuleActiveConnectionView.contentView2;
            if (connectionView != null) {
                // Header data is built a second time from the same connection rather than reused
                // from the header call above; the remaining arguments are passed through as they
                // stand.
                connectionView.setConnection(HomeModuleActiveConnectionView.createHeaderData(connection), connection, -1, false, false, null, "HomeFavoriteJourneysJourneyInfo", null);
                homeModuleActiveConnectionView.contentView2.setVisibility(View.VISIBLE);
                // After the row is shown, walk info is turned off and travel-info text is fixed to
                // two lines.
                homeModuleActiveConnectionView.contentView2.setWalkInfoVisible(false);
                homeModuleActiveConnectionView.contentView2.setTravelInfosFixLinesCount(2);
            }
        } else {
            if (homeModuleActiveConnectionView.noContentLayout != null) {
                homeModuleActiveConnectionView.noContentLayout.setVisibility(View.VISIBLE);
            }
            View view = homeModuleActiveConnectionView.errorText;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            ConnectionView connectionView = homeModuleActiveConnectionView.contentView2;
            if (connectionView != null) {
                connectionView.setVisibility(View.GONE);
            }
            View headerView = homeModuleActiveConnectionView.headerView;
            // The header is hidden here and is made visible again by the non-null branch.
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
        }
        // Runs after either branch so the view redraws with its new visibility.
        homeModuleActiveConnectionView.invalidate();
    }
}
