/*
 * Fragment screen for picking a start and an end stop on a selected journey and subscribing to
 * push notifications for that stretch. onCreate reads the required view-model scope name from the
 * arguments and registers for the subscription-complete result. onCreateView looks up the
 * JourneyLocationViewModel under that scope and binds the train name and two location buttons to
 * its LiveData. subscribe builds an active JourneyPushAbo from that view model's journey and
 * indices, passes it to a PushEditViewModel in the same scope and closes with a scoped result, so
 * it needs the state the two earlier callbacks set.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.app.dataflow.ViewModelScopesKt;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.Location;
import de.talnolor.data.PushAbo;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;
import de.talnolor.data.Timestamp;
import de.talnolor.ui.view.ComplexButton;

import java.util.List;

public class ExternalContent extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    public JourneyLocationViewModel mViewModel;
    public String mViewModelScope;

    /**
     * Shows each (location, integer) pair as a one-line text row with the location's name; the
     * integer is not displayed.
     */
    public static final class LocationAdapter extends ArrayAdapter<Pair<Location, Integer>> {
        public LocationAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            TextView view2;
            // Reuses a recycled row only if it is a TextView, otherwise inflates the platform's
            // simple list item layout.
            if (view instanceof TextView) {
                view2 = (TextView) view;
            } else {
                view2 = (TextView) LayoutInflater.from(getContext())
                        .inflate(android.R.layout.simple_list_item_1, viewGroup, false);
            }
            view2.setText(((Location) getItem(i).first).getName());
            return view2;
        }
    }

    public final void subscribe(FragmentActivity activity, Navigator navigator) {
        Journey journey = this.mViewModel.getSelectedJourney().getValue();
        // The selected index picks the departure stop and the scroll index the arrival stop; both
        // LiveData values must be set and be valid positions in the stop sequence.
        int departureIndex = this.mViewModel.getSelectedIndex().getValue().intValue();
        int arrivalIndex = this.mViewModel.getScrollIndex().getValue().intValue();
        StopSequence stops = journey.getAllStops();
        Stop departureStop = stops.get(departureIndex);
        Stop arrivalStop = stops.get(arrivalIndex);
        int departureTime = departureStop.getDepartureTime();
        Timestamp baseDate = stops.getDepartureDate();
        // Both departure and arrival times are applied to the sequence's departure date through
        // withTime.
        Timestamp departureDateTime = baseDate.withTime(departureTime);
        JourneyPushAbo abo = new JourneyPushAbo(journey);
        abo.setJourneyDepartureLocation(departureStop.getLocation());
        abo.setJourneyDepartureTime(departureDateTime);
        int arrivalTime = arrivalStop.getArrivalTime();
        // A stop without arrival time falls back to its departure time
        if (arrivalTime >= 0) {
            abo.setJourneyArrivalTime(baseDate.withTime(arrivalTime));
        } else {
            abo.setJourneyArrivalTime(baseDate.withTime(arrivalStop.getDepartureTime()));
        }
        abo.setJourneyArrivalLocation(arrivalStop.getLocation());
        abo.setStatus(PushAbo.Status.ACTIVE);
        abo.setSubscribedChannelIds(PushAboFactory.getSubscribedChannelIds(activity));
        // Lead time, initial delay and monitor flags take their defaults from app resources.
        abo.setNotifyLeadTime(activity.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        abo.setNotifyInitialDelay(activity.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        abo.addMonitorFlags(activity.getResources().getString(R.string.haf_push_monitorflags_flags_journey_default));
        // Loads the abo into the PushEditViewModel found under the same scope name before this
        // screen closes.
        ViewModelScopesKt.activityScopedProvider(activity, this, this.mViewModelScope).get(PushEditViewModel.class).loadAbo(abo, true);
        // Closes this screen with a result under the scope-prefixed subscription-complete key and
        // null data.
        navigator.closeWithResult(ResultKeys.scoped(this.mViewModelScope, "AboBoardingAboBoarding.subscriptionComplete"), null, 7);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without a scope name the fragment cannot reach its view models, so creation fails
            // right away.
            this.mViewModelScope = arguments.getString("ScopedViewModels.scopeName");
        }
        if (this.mViewModelScope == null) {
            throw new IllegalArgumentException("viewmodelscope needs to be provided");
        }
        // Registers for the subscription-complete result with this fragment as lifecycle owner.
        FragmentResultManager.INSTANCE.setFragmentResultListener("AboBoardingAboBoarding.subscriptionComplete", this, new SubscriptionResultListener(this));
        setTitle(R.string.haf_deprecated_aboboarding);
        setDefaultMenuActionsEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Relies on mViewModelScope, which onCreate has already checked to be non-null.
        this.mViewModel = ViewModelScopesKt.activityScopedProvider(requireActivity(), this, this.mViewModelScope).get(JourneyLocationViewModel.class);
        ViewGroup viewGroup2 = (ViewGroup) layoutInflater.inflate(R.layout.haf_screen_abo_boarding_selection, viewGroup, false);
        TextView textView = (TextView) viewGroup2.findViewById(R.id.abo_train_name);
        this.mViewModel.getSelectedJourney().observe(getViewLifecycleOwner(), new TextObserver(1, textView));
        viewGroup2.findViewById(R.id.abo_button).setOnClickListener(new IndexedClickListener(0, this));
        ComplexButton complexButton = (ComplexButton) viewGroup2.findViewById(R.id.abo_ab_button);
        // The config flag only disables the start button; it still gets its observer and click
        // listener below.
        if (MainConfig.instance.getBoolean("PUSH_ABO_BOARDING_NO_START", false)) {
            complexButton.setEnabled(false);
        }
        // Each location button observes its own LiveData: the start button the selected location,
        // the end button the scroll location.
        this.mViewModel.getSelectedLocation().observe(getViewLifecycleOwner(), new ViewAttachObserver(complexButton, 0));
        complexButton.setOnClickListener(new UnlockButtonClickListener(1, this));
        ComplexButton complexButton2 = (ComplexButton) viewGroup2.findViewById(R.id.abo_an_button);
        this.mViewModel.getScrollLocation().observe(getViewLifecycleOwner(), new ViewAttachObserver(complexButton2, 1));
        complexButton2.setOnClickListener(new MultiClickListener2(1, this));
        return viewGroup2;
    }

    /**
     * Elements of the raw list must be Pair<Location, Integer>; any other element type fails with
     * ClassCastException in the loop.
     */
    public final LocationAdapter createAdapter(List list) {
        LocationAdapter locationAdapter = new LocationAdapter(requireContext());
        for (Pair<Location, Integer> pair : (List<Pair<Location, Integer>>) list) {
            locationAdapter.add(pair);
        }
        return locationAdapter;
    }
}
