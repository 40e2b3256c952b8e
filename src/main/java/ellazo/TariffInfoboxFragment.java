/*
 * Fragment that lists the tariff info box groups of a connection held in its view model.
 * onCreateView inflates the layout and binds a first adapter. When a view model is present, it
 * also ties the progress bar to the loading state and rebuilds the list on every connection
 * update. Each adapter carries navigation arguments built from the activity, the navigator and the
 * view model's pair of connection and request parameters.
 */
package ellazo;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.TariffData;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.ConnectionView;

import java.util.ArrayList;

public class TariffInfoboxFragment extends BaseFragment
{

    public TariffOverviewAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ConnectionView connectionView;
    public TariffInfoboxViewModel viewModel;

    public static final int INITIAL_STATE = 0;

    public TariffInfoboxFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setDefaultMenuActionsEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_tariff_infobox_list, container, false);

        connectionView = rootView.findViewById(R.id.connection_tariff_infobox_list);
        progressBar = rootView.findViewById(R.id.progress_load_tariffs);
        recyclerView = rootView.findViewById(R.id.list_tariff_infobox_groups);

        // Navigation arguments are built only when the view model holds a pair with a non-null
        // connection; otherwise this first adapter receives null, and no items are built for it
        // here.
        adapter = new TariffOverviewAdapter
                (
                        getContext(),
                        viewModel == null
                                || viewModel.connectionData.getValue() == null
                                || ((Pair<?, ?>) viewModel.connectionData.getValue()).first == null
                                ? null
                                : new NavigationArgs
                                (
                                        requireActivity(),
                                        TalnolorUtilsKt.getNavigator(this),
                                        (Connection)((Pair<?, ?>) viewModel.connectionData.getValue()).first,
                                        (RequestParams2)((Pair<?, ?>) viewModel.connectionData.getValue()).second
                                )
                );

        recyclerView.setAdapter(adapter);
        // The title is set on every view creation, after the adapter is attached.
        setTitle(getResources().getString(R.string.haf_nav_title_tariff_infobox_list));

        if (viewModel != null)
        {
            // The progress bar follows the view model's loading value through bindProgressBar.
            bindProgressBar(progressBar, viewModel.loading);
            viewModel.loading.observe(getViewLifecycleOwner(), state ->
            {
            });
            // Observing with the view lifecycle owner removes these observers when the view is
            // destroyed, so a recreated view does not stack duplicates. Each emission must be a
            // Pair of a Connection and RequestParams2. A fresh adapter with new navigation
            // arguments replaces the old one and is set on the RecyclerView again.
            viewModel.connectionData.observe(getViewLifecycleOwner(), data ->
            {
                adapter = new TariffOverviewAdapter
                (
                        requireContext(),
                        new NavigationArgs
                        (
                                requireActivity(),
                                TalnolorUtilsKt.getNavigator(this),
                                (Connection)((Pair<?, ?>) data).first,
                                (RequestParams2)((Pair<?, ?>) data).second
                        )
                );
                // The list shows the info box groups of the connection's tariff with the tariff's
                // messages; a connection without a tariff gives an empty list.
                Connection connection = (Connection) ((Pair<?, ?>) data).first;
                TariffData tariff = connection.getTariff();
                // buildTariffList receives the tariff even when it is null; only the messages
                // argument is replaced by an empty list in that case.
                adapter.buildItems(TariffFactory.INSTANCE.buildTariffList(requireContext(), tariff, connection),
                        tariff != null ? tariff.getMessages() : new ArrayList<>());
                recyclerView.setAdapter(adapter);
            });
        }

        return rootView;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Tracked on every resume, so each return to the screen is counted again.
        Webbug.trackScreen(getActivity(), "tariffgroup-overview");
    }
}
