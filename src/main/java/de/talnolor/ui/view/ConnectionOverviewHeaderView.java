/*
 * Header for one connection request. It shows the target title, a detail line taken from the train
 * name or the start, and a favourite toggle stored through History. getTargetText and
 * getDetailText read connection without a null check, so setData must run before they are called.
 * setData reloads the favourite state and posts a header refresh to run after the current message.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.utils.UiUtils;

import ellazo.RefreshFavoriteRunnable;
import ellazo.RefreshHeaderRunnable;
import ellazo.RequestParams2;

public class ConnectionOverviewHeaderView extends ConnectionHeaderView {

    /**
     * Null until setData is called.
     */
    public RequestParams2 connection;
    /**
     * True by default; setData replaces it with data.isFavorable().
     */
    public boolean favorable = true;
    public boolean favorite = false;

    public ConnectionOverviewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final String getTargetText() {
        // Target title through the smart-location wrapper; null when the request has no target.
        return connection.getTarget() != null ? SmartLocationKt.asSmart(connection.getTarget()).getTitle() : null;
    }

    @Override
    public final String getDetailText() {
        // The train name takes priority over the start location's title.
        if (connection.getTrainName() != null)
            return connection.getTrainName();
        if (connection.getStart() != null)
            return SmartLocationKt.asSmart(connection.getStart()).getTitle();
        return null;
    }

    @Override
    public final View.OnClickListener createFavoriteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled before the history call and toggled back if
                // markAsFavorite returns false.
                favorite = !favorite;
                // A true result means the new state was stored: a toast names the change and a
                // favourite refresh is posted so the icon is redrawn.
                if (History.markAsFavorite(connection, favorite)) {
                    String message = favorite ? getContext().getString(R.string.haf_toast_favorite_added) : getContext().getString(R.string.haf_toast_favorite_removed);

                    UiUtils.showToast(getContext(), message);

                    post(new RefreshFavoriteRunnable(ConnectionOverviewHeaderView.this));
                } else {
                    // On a false result, the flag is restored to the state it had before the
                    // click.
                    favorite = !favorite;
                }
            }
        };
    }

    @Override
    public final boolean isFavoriteVisible() {
        // Visible only when a connection is set, it has no journey, and it is favorable.
        return connection != null && connection.getJourney() == null && favorable;
    }

    @Override
    public final boolean isFavorite() {
        return favorite;
    }

    public void setData(RequestParams2 data) {
        this.connection = data;
        // Reloaded from History on each setData, replacing any earlier local toggle.
        this.favorite = History.isFavorite(connection);
        this.favorable = data.isFavorable();

        // The refresh is posted to the view's message queue instead of running inline.
        post(new RefreshHeaderRunnable(this));
    }

}
