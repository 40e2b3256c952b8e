/*
 * Abstract base for swipeable history rows. A subclass constructor calls inflateLayout, which
 * inflates the layout and then runs findViews. setHistoryItem then stores the item and wires the
 * favorite button, the long click and swipe-to-delete. Swipe deletion depends on a config flag
 * read at construction and on deleteAllowed.
 */
package de.talnolor.ui.history.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.HorizontalSwipeLayout;
import de.talnolor.utils.ViewUtils;

import ellazo.FavoriteClickListener;
import ellazo.HistoryLongClickListener;
import ellazo.SwipeListener;

public abstract class HistoryItemView<T> extends HorizontalSwipeLayout {

    public static final int DEFAULT_TYPE = 0;

    public HistoryItem<T> historyItem;
    public FavoriteAndDistanceView favoriteView;

    public boolean deleteAllowed = true;
    public boolean swipeToDeleteEnabled = false;

    public HistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once in the constructor, so later config changes do not affect an existing view.
        swipeToDeleteEnabled = MainConfig.instance.getBoolean("HISTORY_SWIPE_TO_DELETE_ENABLED", false);
    }

    public final void inflateLayout(int layout) {
        LayoutInflater.from(getContext()).inflate(layout, this, true);
        setClickable(true);
        // Views are looked up only after inflation, so findViews overrides can find the views of
        // the subclass layout.
        findViews();
    }

    public void findViews() {
        favoriteView = findViewById(R.id.location_compass_favorite);
    }

    /**
     * Binds the given favorite button.
     *
     * @param favoriteButton favorite button
     */
    public abstract void bindFavoriteButton(ImageButton favoriteButton);

    /**
     * Deletes this item from the history
     */
    public void onDelete() {
    }

    public void setDeleteAllowed(boolean allowed) {
        deleteAllowed = allowed;

        // With the config flag off, deleteAllowed is only stored and swipe is left as it is.
        if (swipeToDeleteEnabled) {
            setSwipeEnabled(allowed);
        }
    }

    public void setHistoryItem(HistoryItem<T> historyItem) {
        this.historyItem = historyItem;

        // LocationHistoryItemView instances are left out of the favorite button wiring.
        if (favoriteView != null && !(this instanceof LocationHistoryItemView)) {
            ViewUtils.extendClickArea(favoriteView.favoriteButton, favoriteView, getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension));
            favoriteView.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
            favoriteView.setFavorite(this.historyItem.isFavorite());
        }
        setOnLongClickListener(new HistoryLongClickListener(this));

        // Swipe is on only when both flags are true, so calling setDeleteAllowed(false) before
        // binding keeps it off.
        if (swipeToDeleteEnabled && deleteAllowed) {
            setOnSwipeListener(new SwipeListener(this));
            setSwipeEnabled(true);
        } else {
            setSwipeEnabled(false);
        }
    }
}
