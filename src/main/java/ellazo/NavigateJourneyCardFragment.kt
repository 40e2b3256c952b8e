/*
 * Card fragment that shows navigation progress through one journey section: product, departure and
 * arrival times and platforms, realtime messages and the list of stops. bindViews looks up the
 * views once and then observes the card data; each non-null update refills every view and builds
 * new stop and message adapters. The inner stop adapter creates one PerlViewModel per stop and
 * registers it with the shared PerlUpdater. When PERL_ENABLE_RECOLORING is set, the updater is
 * refreshed after each data change and its timer runs from onAttach to onDetach.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopLineView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.ui.view.perl.PerlViewModel
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.setImageDrawable

class NavigateJourneyCardFragment : CardFragment<JourneyProgressCard>() {
    private var locationText: TextView? = null
    private var productIcon: ImageView? = null
    private var productSignet: ProductSignetView? = null
    private var productDestinationText: TextView? = null
    private var departureStopTime: StopTimeView? = null
    private var departurePlatformText: TextView? = null
    private var arrivalStopTime: StopTimeView? = null
    private var arrivalPlatformText: TextView? = null
    private var realtimeMessageList: CustomListView? = null
    private var stopsList: CustomListView? = null
    private var arrivalRow: TableRow? = null
    private var departureRow: TableRow? = null
    /**
     * Shared by the observer and every StopListAdapter: the observer sets the stop sequence, then
     * the new adapter adds its perls.
     */
    private val perlUpdater = PerlUpdater()
    /**
     * Read once per fragment instance, defaulting to false; it gates both the timer start in
     * onAttach and the update after each data change.
     */
    private val perlEnabled = MainConfig.instance.getBoolean("PERL_ENABLE_RECOLORING", false)

    init {
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    override val layoutResId = R.layout.haf_navigate_swipe_card_journey
    override val dataClass = JourneyProgressCard::class.java

    override fun bindViews(cardContent: View) {
        super.bindViews(cardContent)
        locationText = cardContent.findViewById(R.id.text_navigate_card_location)
        productIcon = cardContent.findViewById(R.id.image_product_icon)
        productSignet = cardContent.findViewById(R.id.text_product_name)
        productDestinationText = cardContent.findViewById(R.id.text_navigate_card_product_destination)
        departureStopTime = cardContent.findViewById(R.id.text_navigate_card_departure)
        departurePlatformText = cardContent.findViewById(R.id.text_navigate_card_departure_platform)
        arrivalStopTime = cardContent.findViewById(R.id.text_navigate_card_arrival)
        arrivalPlatformText = cardContent.findViewById(R.id.text_navigate_card_arrival_platform)
        stopsList = cardContent.findViewById(R.id.list_navigate_card_stops)
        departureRow = cardContent.findViewById(R.id.tablerow_navigate_departure)
        arrivalRow = cardContent.findViewById(R.id.tablerow_navigate_arrival)
        realtimeMessageList = cardContent.findViewById(R.id.navigate_rt_journey_message_list)
        // Observing with viewLifecycleOwner ties updates to the card's view; a null value leaves
        // the previous content in place.
        cardData().observe(viewLifecycleOwner) { cardData ->
            if (cardData != null) {
                // The stop sequence must be set before the StopListAdapter below registers perls
                // and before perlUpdater.update() runs.
                perlUpdater.setStopSequence(cardData.stops)
                locationText?.text = cardData.locationText
                productIcon.setImageDrawable(cardData.getLineResourceProvider(requireContext()).drawable)
                productSignet?.setProductAndVisibility(cardData.product)
                productDestinationText?.text = cardData.productDirection
                departureStopTime?.setStop(cardData.firstStop, true)
                arrivalStopTime?.setStop(cardData.lastStop, false)
                val fromPlatform = cardData.getPlatformText(true).get(requireContext())
                // The platform follows the stop time after a comma, so platform "3" shows ", 3"; a
                // null or empty platform shows nothing.
                departurePlatformText?.text = if (TextUtils.isEmpty(fromPlatform)) "" else ", $fromPlatform"
                val toPlatform = cardData.getPlatformText(false).get(requireContext())
                arrivalPlatformText?.text = if (TextUtils.isEmpty(toPlatform)) "" else ", $toPlatform"
                // A fresh adapter is built on every update, and its init registers one perl per
                // stop with perlUpdater.
                stopsList?.setAdapter(StopListAdapter(cardData))
                // This runs after the adapter has registered its perls, so recoloring covers the
                // new stops.
                if (perlEnabled) perlUpdater.update()
                // setData receives null when the section is not a MessageContainer2, and the list
                // is hidden whenever the adapter ends up with no items.
                val messageAdapter = NavigationMessageAdapter(context, MessageContainerProvider.getInstance(context).getContainer("NavigateJourney"), null)
                messageAdapter.setData(cardData.section as? MessageContainer2)
                realtimeMessageList?.setAdapter(messageAdapter)
                realtimeMessageList?.setOnItemClickListener(MessageClickListener(requireContext()))
                realtimeMessageList?.visibility = if (messageAdapter.getItemCount() > 0) View.VISIBLE else View.GONE
                // Each row's accessibility description wraps the stop view's own description with
                // journey section details; the true or false flag matches the one passed to
                // setStop for departure or arrival. The row is left unchanged when the stop view
                // has no description.
                departureStopTime?.contentDescription
                    ?.let { stopDescription ->
                        departureRow?.setContentDescription(StopDescriptionUtils
                            .getNavigateStopTimeDescription(cardData.journeySection, stopDescription, true))
                    }
                arrivalStopTime?.contentDescription
                    ?.let { contentDescription ->
                        arrivalRow?.setContentDescription(StopDescriptionUtils
                            .getNavigateStopTimeDescription(cardData.journeySection, contentDescription, false))
                    }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The timer starts only when recoloring is on, while onDetach unsets it in every case.
        if (perlEnabled) perlUpdater.setTimer()
    }

    override fun onDetach() {
        super.onDetach()
        perlUpdater.unsetTimer()
    }

    /**
     * Declared inner so it can use the fragment's requireContext, resources and the shared
     * perlUpdater.
     */
    private inner class StopListAdapter(
        val cardData: JourneyProgressCard
    ) : BaseListAdapter() {
        val stopItems = arrayListOf<PerlViewModel>()

        init {
            stopItems.clear()
            val stopCount = cardData.stops.size
            // Builds one view model per index of cardData.stops. With 4 stops, index 0 takes
            // firstStop, index 3 takes lastStop, and indexes 1 and 2 are resolved below.
            for (stopIdx in 0 until stopCount) {
                val section = cardData.section
                // Intermediate stops are taken from journey sections where available
                val stop = when {
                    stopIdx == 0 -> cardData.firstStop
                    stopIdx == stopCount - 1 -> cardData.lastStop
                    // An intermediate stop that cannot be resolved from the section falls back to
                    // the card's stop at that index, so a model is added for every index.
                    section is JourneyCardData -> section.stops?.get(stopIdx)
                        ?: cardData.stops[stopIdx]
                    else -> cardData.stops[stopIdx]
                }
                // Each model is added to stopItems at its own stop index, so getView can look it
                // up by position, and is registered with perlUpdater under 0 and that index.
                val perlViewModel = StopoverPerl.ViewModel(section, stop, false, PerlStyle(requireContext()))
                stopItems.add(perlViewModel)
                perlUpdater.addPerl(perlViewModel, 0, stopIdx)
            }
        }

        /**
         * The count comes from stopSequence, and stopItems holds one model per stop index.
         */
        override fun getCount(): Int =
            cardData.stops.size

        override fun getHeaderView(parent: CustomListView): View? =
            null

        /**
         * Inflates a new row on every call, with no view reuse. Rows at 0 and lastIndex use the
         * stop layout and all others the stopover layout. With 3 stops only position 1 is a
         * stopover, and with 1 stop position 0 is both first and last, so both neighbour flags are
         * false.
         */
        override fun getView(parent: CustomListView, position: Int): View {
            val data = cardData
            val isStopover = position != 0 && position != data.stops.lastIndex
            val isNotFirstStop = position != 0
            val isNotLastStop = position != data.stops.lastIndex
            val layoutId = if (isStopover)
                R.layout.haf_view_journey_stopover else R.layout.haf_view_journey_stop
            val root = LayoutInflater.from(context).inflate(layoutId, parent, false)
            // The inflated root must be a StopLineView; any other layout root makes this cast
            // throw.
            val stopLine = root as StopLineView
            stopLine.perlView.bindViewModel(stopItems[position], this@NavigateJourneyCardFragment)
            val provider = MessageContainerProvider.getInstance(context)
            // The station messages and location-info icons are built for this row's stop from two
            // separate named containers.
            val stationMessages = NavigationMessageAdapter(context,
                provider.getContainer("NavigateLocation"), data.stops[position], true)
            val locationInfo = MessageIconAdapter(parent.context,
                provider.getContainer("NavigateLocationInfo"), data.stops[position])
            stopLine.setStop(data.stops[position], data.getLineResourceProvider(requireContext()),
                isNotFirstStop, isNotLastStop, isStopover, null,
                stationMessages, MessageClickListener(requireContext()), locationInfo, stopItems[position])
            root.minimumHeight = resources.getDimensionPixelSize(
                R.dimen.haf_navigate_card_stop_line_min_height)
            root.isClickable = false
            return root
        }
    }
}
