/*
 * Builds the expandable detail content for one leg of a connection. The content is a product line
 * header, whose line drawing is bound to the lifecycle owner and registered with the optional
 * PerlUpdater, plus one stopover row per intermediate stop for journey legs. All views are built
 * in the constructor. The ExpandView then asks for the header through getContentView, gets no rows
 * while collapsed and gets the stopover rows when expanded.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.ProductLineView;
import de.talnolor.ui.view.StopLineView;
import de.talnolor.ui.view.perl.PerlViewModel;
import de.talnolor.utils.PerlUpdater;
import de.talnolor.utils.StyledLineResourceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConnectionDetailsSection implements ExpandView.ExpandContentProvider {
    public final Context context;
    public final Connection section;
    public final Section leg;
    public final PerlUpdater perlUpdater;
    public final int sectionIndex;
    public final LifecycleOwner lifecycleOwner;

    public ProductLineView lineView;
    public StyledLineLayer perl;

    public ArrayList<View> views;
    public PerlViewModel[] stopoverProviders;
    public boolean loaded;

    /**
     * index selects the leg from the connection. The header is inflated without a parent and
     * tagged with that leg, and buildStopovers runs last so that getExpandedViews has its list
     * ready.
     */
    public ConnectionDetailsSection(Context context, Connection connection, int index, PerlUpdater perlUpdater, ProductLineView.PartialSearchListener partialSearchListener, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.section = connection;
        this.sectionIndex = index;
        this.leg = connection.getSection(index);
        this.perlUpdater = perlUpdater;
        this.lifecycleOwner = lifecycleOwner;
        this.lineView = (ProductLineView) LayoutInflater.from(context).inflate(R.layout.haf_view_details_product, null, false);
        this.perl = new StyledLineLayer(StyledLineResourceProvider.forDetails(context, leg));

        lineView.getPerlView().bindViewModel(perl, lifecycleOwner);
        lineView.setShowBottomDivider(context.getResources().getBoolean(R.bool.haf_dividers_enabled));
        lineView.setPartialSearchListener(partialSearchListener);
        lineView.setSection(leg, connection);
        lineView.setTag(leg);

        if (perlUpdater != null) {
            perlUpdater.addPerl(this.perl);
        }

        buildStopovers();
    }

    @Override
    public ArrayList getCollapsedViews() {
        return new ArrayList();
    }

    @Override
    public final ViewGroup getContentView() {
        // The header is rebound to the leg on every call, not only at construction.
        lineView.setSection(leg, section);
        return lineView;
    }

    @Override
    public List<View> getExpandedViews(ViewGroup group) {
        return views;
    }

    public void buildStopovers() {
        // Runs only once: a second call finds views already set and returns.
        if (views != null) {
            return;
        }
        views = new ArrayList<View>();
        Section leg = this.leg;
        // Legs that are not journeys have no stop list, so they keep an empty views list and
        // stopoverProviders stays null.
        if (!(leg instanceof JourneyCardData)) {
            return;
        }
        StopSequence stops = ((JourneyCardData) leg).getStops();
        // The first and last stops are left out. With 5 stops, stopoverSize is 4 and the loop
        // visits indices 1, 2 and 3. The array has room for 4, so its slots line up with stop
        // indices and slot 0 stays null.
        int stopoverSize = stops.size() - 1;
        Arrays.fill(stopoverProviders = new PerlViewModel[stopoverSize], null);
        Context context = this.context;
        var perlStyle = new PerlStyle(context);
        for (int i = 1; i < stopoverSize; i++) {
            Stop stop = stops.get(i);
            // When the config hides stops without times, a stop is skipped unless its departure or
            // arrival time is positive, and its slot in stopoverProviders stays null.
            if (!MainConfig.instance.isHideStopsWithNoTimes() || (stop.getDepartureTime() > 0 || stop.getArrivalTime() > 0)) {
                StopLineView stopoverView = (StopLineView) LayoutInflater.from(context).inflate(R.layout.haf_view_details_stopover, null, false);

                StopoverPerl.ViewModel stopoverPerl = new StopoverPerl.ViewModel(leg, stop, false, perlStyle);
                stopoverView.perlView.bindViewModel(stopoverPerl, lifecycleOwner);

                stopoverView.setShowBottomDivider(context.getResources().getBoolean(R.bool.haf_dividers_enabled));
                MessageContainerProvider stopInfoMessageContainerProvider = MessageContainerProvider.getInstance(context);
                MessageContainer locationMessageContainer = stopInfoMessageContainerProvider.getContainer("ConnectionDetailsLocation");
                var locationAdapter = new NavigationMessageAdapter(context, section, locationMessageContainer, stop);
                MessageContainer locationInfoMessageContainer = stopInfoMessageContainerProvider.getContainer("ConnectionDetailsLocationInfo");
                var locationInfoAdapter = new LocationInfoMessageAdapter(context, locationInfoMessageContainer, stop);
                StyledLineResourceProvider styledLineResourceProvider = StyledLineResourceProvider.forDetails(context, leg);
                // A row is drawn as cancelled when the whole journey has the CANCEL problem state.
                boolean isCancelled = ((JourneyCardData) leg).getJourney().getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
                stopoverView.setStop(stop, styledLineResourceProvider, true, true, true, null, isCancelled, locationAdapter, null, locationInfoAdapter, stopoverPerl);
                stopoverView.setTag(stop);

                views.add(stopoverView);
                stopoverProviders[i] = stopoverPerl;
            }
        }
    }
}
