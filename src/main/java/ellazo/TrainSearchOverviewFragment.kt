/*
 * Shows train search results for a request passed in the arguments, driven by a shared view model.
 * The view model's loading, result, open and close streams are observed with the view lifecycle,
 * so they update the adapter or navigate only while a view exists. A search starts only when the
 * view model reports one as pending. A list click opens details on top of this screen, while a
 * view-model open event first trims this screen from the route.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import de.talnolor.android.R
import de.talnolor.app.dataflow.fragmentScope
import de.talnolor.data.Journey
import de.talnolor.data.MatchingJourney
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.livedata.observeEvent

class TrainSearchOverviewFragment : BaseScreenFragment() {

    /**
     * Lazy, because requireContext() fails before the fragment is attached.
     */
    private val adapter by lazy { TrainSearchResultAdapter(requireContext()) }
    /**
     * The view model is taken from the store given by fragmentScope() and created with the
     * activity's default factory.
     */
    private val viewModel by createViewModelLazy(
        TrainSearchViewModel::class,
        { fragmentScope() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    init {
        setTitle(R.string.haf_nav_title_trainsearch)
        hideFooter = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_train_search_overview, container, false)
        val listTrainSearchResult = view.findViewById<ListView>(R.id.list_train_search_result)
        listTrainSearchResult.adapter = adapter
        listTrainSearchResult.onItemClickListener = ItemClickListener()
        // A null loading value counts as not loading.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            adapter.messageView.setProgressMode(loading == true)
        }
        // On failure the previous journeys stay and the message view shows the formatted error
        // instead.
        viewModel.searchResult.observe(viewLifecycleOwner) { result ->
            try {
                adapter.journeys = result.getOrThrow()
            } catch (e: Exception) {
                adapter.messageView.setText(ErrorMessageFormatter.formatErrorForOutput(requireContext(), e))
            }
        }
        viewModel.openJourneyEvent.observeEvent(viewLifecycleOwner) { journey ->
            openJourneyDetails(journey, true)
        }
        viewModel.closeEvent.observeEvent(viewLifecycleOwner) {
            getNavigator().trimRoute()
        }
        bindOfflineView(view.findViewById(R.id.text_offline), viewModel.offline)
        // If the arguments' request cannot be deserialized, no search starts and the header keeps
        // its layout text.
        val request = TalnolorRequest.deserialize(JourneyGeoRequest::class.java, requireArguments().getString("request_params"))
        if (request != null) {
            val offline = requireArguments().getBoolean("offline")
            if (viewModel.searchPending) {
                viewModel.search(request, offline)
            }
            // The header inserts the request's train name into the overview header string.
            view.findViewById<TextView>(R.id.header_trainsearch_overview).text = requireContext().getString(R.string.haf_trainsearch_overview_header, (request as TalnolorRequest).trainName)
        }
        return view
    }

    private inner class ItemClickListener : AdapterView.OnItemClickListener {

        /**
         * Items that are not a MatchingJourney, or that have no journey, are ignored.
         */
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            (adapter.getItem(position) as? MatchingJourney)?.let { matchingJourney ->
                matchingJourney.journey?.let { openJourneyDetails(it, false) }
            }
        }
    }

    private fun openJourneyDetails(journey: Journey, pop: Boolean) {
        val navigator = getNavigator()
        // With pop set, this screen is trimmed first, so back navigation from the details skips
        // the overview.
        if (pop) {
            navigator.trimRoute()
        }
        navigator.navigateTo(JourneyDetailsScreen.newInstance(journey, null), 7)
    }
}
