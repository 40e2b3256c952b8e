/*
 * A history row for a station-board request. Binding shows a departure or arrival label, the name
 * of the request's start location as the direction, and an HTML summary of the request options.
 * The options come from a raw-resource options definition and the request's favorite status in
 * MainConfig. Each view is checked for null, so a layout may leave any of them out. Opening the
 * row hands the request parameters to the RequestHistory singleton, and the icon and loading
 * marker come from RelationHistoryItemView.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Location;

import de.talnolor.data.history.HistoryItem;
import history.RequestHistory;

import options.OptionsDefinition;
import options.RequestOptionsFormatter;

import ellazo.RequestParams;

import stationtable.StationTableRequestParams;

import de.talnolor.utils.ViewUtils;

public class StationTableRelationHistoryItemView extends RelationHistoryItemView {

    public TextView titleView;
    public TextView directionView;
    public TextView optionsView;

    public StationTableRelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int layoutResource() {
        return de.talnolor.android.R.layout.haf_view_stationtable_relation_history_item;
    }

    @Override
    public void findViews() {
        // The base views are looked up first; the three text views may be absent from the layout,
        // which the binding code allows for.
        super.findViews();
        titleView = findViewById(R.id.text_history_item_title);
        directionView = findViewById(R.id.text_history_item_direction);
        optionsView = findViewById(R.id.text_history_item_options);
    }

    @Override
    public void onOptionsClick(View view) {
    }

    @Override
    public void openItem() {
        RequestParams data = historyItem.getData();
        RequestHistory.getInstance().openRequest(data);
    }

    @Override
    public void setHistoryItem(HistoryItem<RequestParams> item) {
        super.setHistoryItem(item);
        // Requires the data to be StationTableRequestParams; any other type throws
        // ClassCastException.
        StationTableRequestParams stWrapper = (StationTableRequestParams) item.getData();
        if (titleView != null) {
            // departure true selects the departure label, false the arrival label.
            titleView.setText(stWrapper.departure ? R.string.haf_history_departure_label : R.string.haf_history_arrival_label);
        }
        Location direction = stWrapper.startLocation;
        // A null location leaves whatever text the direction view already had.
        if (direction != null && directionView != null) {
            ViewUtils.setText(directionView, direction.getName());
        }
        if (optionsView != null) {
            Context context = getContext();
            // The favorite flag is read from the global config and passed to the formatter, which
            // uses it in the summary.
            boolean isFavorite = MainConfig.instance.isFavorite(stWrapper);
            // The options definition is parsed from the raw resource on every bind.
            RequestOptionsFormatter propertiesFormatter = RequestOptionsFormatter.create(
                    context,
                    OptionsDefinition.fromRawResource(context,
                            de.talnolor.android.stationtable.R.raw.haf_gui_station_table_options),
                    stWrapper, isFavorite);
            String options = propertiesFormatter.format();
            ViewUtils.setText(optionsView, Html.fromHtml(options));
        }
    }

    @Override
    public int iconResource(boolean loaded) {
        // The sync icon marks a cached result, the offline icon one without.
        return loaded ? de.talnolor.android.R.drawable.haf_ic_sync_station : de.talnolor.android.R.drawable.haf_ic_offline_station;
    }
}
