/*
 * The base view for history rows that show a request relation. The constructor inflates the layout
 * that a subclass names through layoutResource(). Binding an item that carries a cached result
 * chooses the icon through iconResource(loaded) and shows how long ago the result was cached.
 * Subclasses extend findViews and setHistoryItem, calling the base versions first, and setLoading
 * toggles a progress marker.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.common.R;

import de.talnolor.data.history.HistoryItem;
import history.ResultHistoryItem;

import model.CalendarTime;

import ellazo.RequestParams;

import storage.CacheEntry;

import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

public abstract class RelationHistoryItemView extends HistoryItemView<RequestParams> {

    public View loadMarker;
    public ImageView imageView;
    public TextView downloadDurationView;

    public boolean loading = false;

    public RelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs during construction, before subclass fields are initialised, so
        // layoutResource() implementations must return a value without reading their own fields.
        inflateLayout(layoutResource());
    }

    public abstract int layoutResource();

    public abstract int iconResource(boolean loaded);

    @Override
    public void findViews() {
        super.findViews();
        loadMarker = findViewById(R.id.progress_load_marker);
        imageView = findViewById(R.id.image_history_item);
        downloadDurationView = findViewById(R.id.text_history_item_download_duration);
    }

    @Override
    public void setHistoryItem(HistoryItem<RequestParams> item) {
        super.setHistoryItem(item);
        // Only a ResultHistoryItem carries a cache; for any other item, the icon and download age
        // are left as they were.
        if (historyItem instanceof ResultHistoryItem) {
            CacheEntry cache = ((ResultHistoryItem) historyItem).getCachedResult();
            setIcon(cache != null);
            String durationText = null;
            if (cache != null) {
                // Shows the gap between now and the cache timestamp, which must be a CalendarTime
                // or the cast throws.
                durationText = StringUtils.formatTimeDifference(getContext(), new CalendarTime(),
                        (CalendarTime) cache.timestamp, true);
            }
            ViewUtils.setText(downloadDurationView, durationText);
        }
    }

    private void setIcon(boolean loaded) {
        Drawable drawable = getContext().getDrawable(iconResource(loaded));
        // A layout without the image view still works; the drawable is loaded but not shown.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * loadMarker is set by findViews, which must have run before this is called.
     */
    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
        // INVISIBLE keeps the marker's space in the layout, so the row does not shift when loading
        // toggles.
        loadMarker.setVisibility(loading ? VISIBLE : INVISIBLE);
    }
}
