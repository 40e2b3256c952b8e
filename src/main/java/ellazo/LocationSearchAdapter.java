/*
 * Fills a RecyclerView with one flat list built from three sources, notices, history entries and
 * suggestions, unless an error is showing, in which case a single error row replaces them all.
 * getItemCount and getItemViewType choose the row kinds from the current sizes of these lists.
 * onCreateViewHolder builds a holder for each view type, and onBindViewHolder maps a position back
 * into the right source list by subtracting the sizes of the blocks above it. Callers fill the
 * public fields and lists directly, and every count is read live at each call.
 */
package ellazo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.locationsearch.notice.LocationSearchNoticeView;
import de.talnolor.ui.view.LocationView;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Adapter to fill the results RecyclerView of the location search.
 */

public final class LocationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * History rows come after the notice rows and before the suggestions. getItemViewType and
     * onBindViewHolder both depend on this order.
     */
    public final ArrayList historyItems = new ArrayList();
    /**
     * The notices shown above the history rows.
     */
    public final ArrayList<LocationSearchNotice> notices = new ArrayList<>();
    /**
     * Null until it is set; while it is null getItemCount reports no rows at all, and binding a
     * suggestion row reads from it.
     */
    public LocationEntryList suggestions;
    /**
     * The error row appears only when showError is true and errorText is not null; clearing either
     * one brings back the normal rows.
     */
    public CharSequence errorText;
    public boolean showError = true;
    /**
     * Passed to each suggestion row through setGeoPoint.
     */
    public GeoPoint location;
    /**
     * Passed to each suggestion row as the text to highlight.
     */
    public String query;
    public Listener listener;
    public final Context context;
    /**
     * Supplies the itemOptions for every suggestion row's LocationSearchItem.
     */
    public final ScreenOptions provider;

    public interface Listener {
        void onCurrentPositionRequested(int position);
    }

    /**
     * Holds the inflated error layout and its message TextView, which onBindViewHolder fills with
     * errorText.
     */
    public static final class ErrorViewHolder extends RecyclerView.ViewHolder {

        public final TextView messageView;

        public ErrorViewHolder(View view) {
            super(view);
            this.messageView = (TextView) view.findViewById(R.id.text_error_message);
        }
    }

    /**
     * Used for both view type 1 and view type 4, so onBindViewHolder has to tell history rows from
     * suggestion rows by position.
     */
    public final class LocationViewHolder extends RecyclerView.ViewHolder {

        public final LocationView view;

        public LocationViewHolder(LocationView view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Wraps a LocationSearchNoticeView created in code, for the notice rows at the top of the
     * list.
     */
    public final class NoticeViewHolder extends RecyclerView.ViewHolder {

        public final LocationSearchNoticeView noticeView;

        public NoticeViewHolder(LocationSearchNoticeView noticeView) {
            super(noticeView);
            this.noticeView = noticeView;
        }
    }

    // Only the notice at the top of the list is flagged as the first one.
    public final void updateItems() {
        for (int i = 0; i < this.notices.size(); i++) {
            this.notices.get(i).setFirstEntry(i == 0);
        }
    }

    @Override
    public final int getItemCount() {
        // Error mode always counts one row, which matches getItemViewType returning 2 for every
        // position.
        if (this.showError && this.errorText != null) {
            return 0x1;
        }
        // Without suggestions the list is empty, even if history or notice rows exist.
        if (this.suggestions == null) {
            return 0x0;
        }
        // Example: 2 notices, 3 history entries and 4 suggestions give 9 rows.
        return this.suggestions.size() + this.historyItems.size() + this.notices.size();
    }

    @Override
    public final long getItemId(int position) {
        // The error row gets -1; every other row uses the hash of the name of
        // suggestions.get(position), read at the raw adapter position.
        var viewType = this.getItemViewType(position);
        long i;
        if (viewType == 0x2) {
            i = -1;
        } else {
            i = this.suggestions.get(position).location.getName().hashCode();
        }
        return i;
    }

    /**
     * Rows run notices (type 3), then history (type 4), then suggestions (type 1). An active
     * error turns every position into type 2. With 2 notices and 3 history entries, positions
     * 0-1 are type 3, 2-4 are type 4, and 5 onward are type 1.
     */
    @Override
    public final int getItemViewType(int position) {
        if (this.showError && this.errorText != null) {
            return 0x2;
        }
        if (position < this.notices.size()) {
            return 0x3;
        }
        if (position < this.notices.size() + this.historyItems.size()) {
            return 0x4;
        }
        return 0x1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof LocationViewHolder) {
            // This is the index within the history block. Subtracting the history size again gives
            // the suggestion index. With 2 notices and 3 history entries, position 6 gives 4
            // here and 1 below.
            int i9 = position - this.notices.size();
            if (i9 < this.historyItems.size()) {
                // A history row is wrapped in an ActionItem, and the click listener gets the
                // holder and that item; each history entry must be a LocationOption or this cast
                // fails.
                ActionItem item = new ActionItem(context, (LocationOption) this.historyItems.get(i9));
                LocationView view = ((LocationViewHolder) viewHolder).view;
                view.setViewModel(item);
                view.setOnClickListener(new ItemClickListener(1, (LocationViewHolder) viewHolder, item));
            } else {
                SearchSuggestion entry = null;
                if ((i9 -= this.historyItems.size()) < this.suggestions.size()) {
                    entry = this.suggestions.get(i9);
                }
                // Reached when the index lies past the end of suggestions, meaning the counts used
                // to create this row no longer match the lists.
                if (entry == null) {
                    throw new RuntimeException("Illegal adapter contents! Received LocationViewHolder, but did not find suggestion.");
                }
                var item = new LocationSearchItem(entry.location, context, this.provider.itemOptions);
                item.setHighlightText(this.query);
                item.getQueryState().setValue(entry);
                item.setGeoPoint(this.location);
                // The dark divider marks a history-sourced suggestion that is directly followed by
                // one that is not. Example: fromHistory flags [true, true, false] give the dark
                // color only at index 1, and the last suggestion never gets it.
                boolean bl = entry.fromHistory && i9 < this.suggestions.size() - 1 && !this.suggestions.get(i9 + 1).fromHistory;
                item.setItemType(bl ? R.color.haf_divider_dark : R.color.haf_divider);
                LocationView view = ((LocationViewHolder) viewHolder).view;
                view.setViewModel(item);
                // The listener gets the suggestion index, not the adapter position.
                view.setOnClickListener(new LocationSearchItemClickListener(i9, (LocationViewHolder)viewHolder, item));
            }
        } else {
            // Error rows show errorText; notice rows are bound only when the position lies inside
            // the notice block.
            if (viewHolder instanceof ErrorViewHolder) {
                ((ErrorViewHolder) viewHolder).messageView.setText(this.errorText);
            } else if (viewHolder instanceof LocationSearchAdapter.NoticeViewHolder && position < this.notices.size()) {
                var noticeView = ((NoticeViewHolder) viewHolder).noticeView;
                var srcModel = this.notices.get(position);
                View.OnClickListener originalClickListener = srcModel.getOnCloseButtonClickListener();
                NoticeClickListener clickListener = new NoticeClickListener((NoticeViewHolder) viewHolder, originalClickListener, srcModel);
                // The notice's own close listener is wrapped in a NoticeClickListener, which also
                // gets the holder, and stored back on the notice before the view shows it.
                srcModel.setOnCloseButtonClickListener(clickListener);
                noticeView.setNotice(srcModel);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        RecyclerView.ViewHolder cVar;
        // Types 1 and 4 fall out of the switch and share the LocationView inflation below; types 2
        // and 3 return their own holders, and any other type throws.
        switch (i) {
            case 1: {
                break;
            }
            case 2: {
                View view2 = LayoutInflater.from((Context)this.context).inflate(R.layout.haf_view_locationsearch_error, view, false);
                view2.setTag("errorview");
                cVar = new ErrorViewHolder(view2);
                return cVar;
            }
            case 3: {
                // Notice views are created in code with the adapter's context instead of being
                // inflated.
                View view2 = new LocationSearchNoticeView(this.context);
                cVar = new NoticeViewHolder((LocationSearchNoticeView)view2);
                return cVar;
            }
            case 4: {
                break;
            }
            default: {
               throw new IllegalArgumentException(TextJoiner.join("Unsupported viewType ", i));
            }
        }
        // This inflation uses the parent's context, while the error layout above uses the
        // adapter's context.
        LayoutInflater layoutInflater = LayoutInflater.from((Context)view.getContext());
        LocationView view2 = (LocationView)layoutInflater.inflate(R.layout.haf_view_location, view, false);
        cVar = new LocationViewHolder(view2);
        return cVar;
    }

    /**
     * Stores only the context and options; the lists start empty and suggestions starts null, so
     * the adapter shows nothing until it is filled.
     */
    public LocationSearchAdapter(Context view, ScreenOptions screenOptions) {
        super();
        Pattern.compile("(\\w*)");
        this.context = view;
        this.provider = screenOptions;
    }
}
