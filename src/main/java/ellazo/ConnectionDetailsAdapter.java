package ellazo;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.tariff.ExternalLink;
import de.talnolor.data.Stop;
import de.talnolor.map.screen.MapScreen;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductLineView;
import de.talnolor.ui.view.StopLineView;
import de.talnolor.utils.PerlUpdater;
import de.talnolor.utils.StyledLineResourceProvider;

/**
 * The connection details' list (ConnectionDetailsScreen's connection list): the section views that
 * the screen's observer (DetailsScreenObserver kind 0) builds for the shown connection, one row each,
 * with the perl timer that recolors their perls while PERL_ENABLE_RECOLORING is set.
 */
public class ConnectionDetailsAdapter extends BaseListAdapter {

    /** Told of the timer; the screen's is empty. */
    public interface TimerListener {
    }

    public interface LinkClickListener {
        void onLinkClick(ExternalLink link);
    }

    public interface ItemActionListener {
    }

    public final FragmentActivity activity;
    public final Navigator config;
    public final LifecycleOwner displayOptions;
    public final PerlUpdater timer = new PerlUpdater();
    public final ArrayList<View> views = new ArrayList<>();
    public final boolean showDividers;
    public final boolean timerEnabled = MainConfig.instance.getBoolean("PERL_ENABLE_RECOLORING", false);
    public final boolean recolorPerls = timerEnabled;
    public final boolean loadRoutePreviews = MainConfig.instance.getBoolean("DETAILS_SHOW_WALK_PREVIEW_MAP", true);
    public TimerListener timerListener;
    public LinkClickListener linkClickListener;
    public ItemActionListener itemActionListener;
    /** Shown connection; null until the observer sets the first one. */
    public Connection connection;

    public ConnectionDetailsAdapter(FragmentActivity activity, Navigator navigator, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.config = navigator;
        this.displayOptions = lifecycleOwner;
        this.showDividers = activity.getResources().getBoolean(R.bool.haf_dividers_enabled);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public View getHeaderView(CustomListView listView) {
        return null;
    }

    @Override
    public View getView(CustomListView listView, int position) {
        return views.get(position);
    }

    /** The row of the section's departure stop, ahead of the section's own view. */
    public void addViewsBefore(List<View> views, Section section, int index) {
        views.add(createStopView(section, section.getDeparture(), true));
    }

    /** The row of the section's arrival stop, after the section's own view. */
    public void addViewsAfter(List<View> views, Section section, int index) {
        views.add(createStopView(section, section.getArrival(), false));
    }

    /**
     * A stop row of the section, tagged with its stop (a tap opens the stop's board): its line
     * leaves the departure downwards and reaches the arrival from above, in the section's colours.
     */
    private View createStopView(Section section, Stop stop, boolean departure) {
        StopLineView stopView = (StopLineView) LayoutInflater.from(activity).inflate(R.layout.haf_view_details_stopover, null, false);
        StyledLineResourceProvider provider = StyledLineResourceProvider.forDetails(activity, section);
        StyledLineLayer perl = new StyledLineLayer(provider);
        stopView.perlView.bindViewModel(perl, displayOptions);
        timer.addPerl(perl);
        stopView.setShowBottomDivider(showDividers);
        MessageContainer container = MessageContainerProvider.getInstance(activity).getContainer("ConnectionDetailsLocation");
        NavigationMessageAdapter<Stop> messages = new NavigationMessageAdapter<>(activity, connection, container, stop);
        stopView.setStop(stop, provider, !departure, departure, true, null, messages, null, null, perl);
        stopView.setTag(stop);
        return stopView;
    }

    /**
     * The partial search of one section's line (its {@link ProductLineView}): the connection and
     * the section's index, searched by the screen that holds this adapter.
     */
    public class SectionListener implements ProductLineView.PartialSearchListener {
        public final Connection connection;
        public final int offset;

        public SectionListener(Connection connection, int offset) {
            this.connection = connection;
            this.offset = offset;
        }

        public ConnectionDetailsAdapter getOwner() {
            return ConnectionDetailsAdapter.this;
        }
    }

    /** A section's route preview was tapped: the map opens with the connection, zoomed onto the section. */
    public class MapClickListener implements View.OnClickListener {
        private final Section section;

        public MapClickListener(Section section) {
            this.section = section;
        }

        @Override
        public void onClick(View v) {
            MapScreen mapScreen = MapScreen.newInstance("default");
            MapViewModel mapViewModel = MapViewModel.forScreen(activity, mapScreen, null);
            mapViewModel.addToMapAsync(connection, new MapDataStyling());
            mapViewModel.zoom(section, false, null);
            config.navigateTo(mapScreen, 7);
        }
    }

    public void notifyViewsChanged() {
        notifyDataSetChanged();
    }
}
