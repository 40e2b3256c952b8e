package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.identityKey
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.data.Journey
import de.talnolor.data.Stop

/**
 * Screen of a journey's details: it reads the journey handed over as JSON under [EXTRA_JOURNEY]
 * (and the stop to show under the details fragment's stop key) and shares the details view model
 * under its own scope with the details fragment it holds, which reports through [childCallback].
 */
open class JourneyDetailsScreen : BaseFragment() {

    var journey: Journey? = null

    lateinit var detailsViewModel: JourneyDetailsViewModel

    val childCallback = ChildCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(EXTRA_JOURNEY)?.let { journey = TalnolorJson.parseJourney(it) }
        detailsViewModel = scopedViewModelProvider(requireActivity(), this, identityKey)
            .get(JourneyDetailsViewModel::class.java)
        // A refreshed journey replaces the one handed over.
        if (detailsViewModel.journey.value == null) {
            detailsViewModel.journey.value = journey
        }
        detailsViewModel.journey.observe(this) { if (it != null) journey = it }
        // A journey handed over without its stops (a connection's section) loads them.
        if (journey?.allStops == null) detailsViewModel.refreshJourney()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = R.id.main_container }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            // The journey taken as my train (DialogActionClickListener kind 1).
            addView(Button(context).apply {
                id = R.id.button_take_as_my_train
                setText(R.string.haf_action_take_as_my_train)
                setOnClickListener(DialogActionClickListener(1, this@JourneyDetailsScreen))
            })
        }

    /**
     * My train as the start (TRAININFO_TAKE_AS_MY_TRAIN_SETS_START): the planner's stored request departs with
     * this journey from its first stop, and the planner shows it.
     */
    fun takeAsMyTrain() {
        val train = journey ?: return
        val request = ConnectionRequestStore.request.get() as RequestParams2
        request.setJourneyForDepartureStop(train)
        PlannerView.PlannerLauncher().apply { requestParams = request }.openPlanner(navigator, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The details fragment shares this screen's view model scope and scrolls to the handed stop.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.main_container, JourneyDetailsFragment().apply {
                arguments = Bundle().apply { putString(EXTRA_STOP, this@JourneyDetailsScreen.arguments?.getString(EXTRA_STOP)) }
                bindToScope(this@JourneyDetailsScreen)
                stopClickListener = DelegatingCallback(this@JourneyDetailsScreen)
            }).commit()
        }
    }

    inner class ChildCallback {
        fun onContentChanged() {
            view?.requestLayout()
        }

        fun onAnimationFinished() {
            view?.requestLayout()
        }

        fun requestRefresh() {
            detailsViewModel.refreshJourney()
        }
    }

    companion object {
        const val EXTRA_JOURNEY = "de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY"
        const val EXTRA_STOP = "de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP"

        @JvmStatic
        fun newInstance(journey: Journey, stop: Stop?): JourneyDetailsScreen =
            JourneyDetailsScreen().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_JOURNEY, TalnolorJson.journeyToJson(journey))
                    putString(EXTRA_STOP, TalnolorJson.stopToJsonString(stop))
                }
            }
    }
}

/** Journey details that the MyTrain entry shows: the same screen, in MyTrain's stack. */
typealias MyTrainJourneyScreen = JourneyDetailsScreen
