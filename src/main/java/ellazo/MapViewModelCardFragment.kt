/*
 * Shows one navigation card for a journey section and lets the user zoom the map onto parts of its
 * route. bindViews looks up the child views once, then observes the card data and redraws on each
 * non-null emission: location, product, check-in and check-out sections, navigation elements and
 * GIS messages. Each emission builds a fresh StopLineAdapter and StopClickListener over the same
 * item, so a tapped row index points into the list that row was drawn from. The map view model is
 * created only when a tap first needs to zoom.
 */
package ellazo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.IVNavigationLineView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.Text
import de.talnolor.utils.setVisible
import de.talnolor.utils.setText
import kotlin.Lazy

class MapViewModelCardFragment : CardFragment<NavigationCardItem>() {

    /**
     * Built on first access from the hosting activity and the nested bundle under
     * de.talnolor.arguments.MAP_VM_ARGS. A missing bundle throws IllegalArgumentException, and the
     * fragment must still be attached at the first zoom.
     */
    private val mapViewModel: Lazy<MapViewModel> = lazy {
        val fragmentActivity = requireActivity()
        val arguments = requireArguments().getBundle("de.talnolor.arguments.MAP_VM_ARGS")
                ?: throw IllegalArgumentException("expected argument de.talnolor.arguments.MAP_VM_ARGS")
        MapViewModel.forBundle(fragmentActivity, this, arguments)
    }

    override val layoutResId = R.layout.haf_navigate_swipe_card_walk

    /** Sliding panel around the card pager; null while the card is not inside one. */
    private val slidingUpPanel: SlidingUpPanelLayout?
        get() = generateSequence(view?.parent) { it.parent }.filterIsInstance<SlidingUpPanelLayout>().firstOrNull()

    override val dataClass = NavigationCardItem::class.java

    /**
     * These view references stay null until bindViews runs. Every later use goes through a safe
     * call, so a layout lacking one of these ids just skips that part.
     */
    private var locationText: TextView? = null
    private var productIcon: ImageView? = null
    private var productName: ProductSignetView? = null
    private var followingJourneyGroup: View? = null
    private var departureView: StopTimeView? = null
    private var checkinGroup: View? = null
    private var checkinIcon: ImageView? = null
    private var checkinText: TextView? = null
    private var checkoutGroup: View? = null
    private var checkoutIcon: ImageView? = null
    private var checkoutText: TextView? = null
    private var stopsHead: TextView? = null
    private var stopsList: CustomListView? = null
    private var gisMessageList: CustomListView? = null
    private var changeDepartureView: View? = null

    override fun bindViews(cardContent: View) {
        super.bindViews(cardContent)
        with(cardContent) {
            locationText = findViewById(R.id.text_navigate_card_location)
            productIcon = findViewById(R.id.image_product_icon)
            productName = findViewById(R.id.text_product_name)
            followingJourneyGroup = findViewById(R.id.group_navigate_following_journey)
            departureView = findViewById(R.id.text_navigate_card_departure)
            checkinGroup = findViewById(R.id.group_navigate_checkin)
            checkinIcon = findViewById(R.id.image_navigate_card_checkin)
            checkinText = findViewById(R.id.text_navigate_card_checkin)
            checkoutGroup = findViewById(R.id.group_navigate_checkout)
            checkoutIcon = findViewById(R.id.image_navigate_card_checkout)
            checkoutText = findViewById(R.id.text_navigate_card_checkout)
            stopsHead = findViewById(R.id.text_navigate_card_stops_head)
            stopsList = findViewById(R.id.list_navigate_card_stops)
            gisMessageList = findViewById(R.id.navigate_rt_gis_message_list)

            changeDepartureView = findViewById(R.id.text_navigate_change_departure)
        }

        // Observing with viewLifecycleOwner ties the observer to the card's view, so updates stop
        // once that view is destroyed.
        cardData().observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe // don't display additional nulls

            locationText?.text = data.firstStop.location.name

            val journeySection = data.journeySection
            // Only the last section shows the following-journey group, product icon, product name
            // and departure distance. Otherwise the group and product name are hidden and the icon
            // keeps its previous drawable.
            if (data.isLastSection) {
                followingJourneyGroup.setVisible(true)
                productIcon?.setImageDrawable(journeySection
                    ?.let { ProductResourceProvider(requireContext(), it).drawable })
                productName?.setProductAndVisibility(data.journeyConnection)
                data.journeyDistance?.let { distance ->
                    departureView?.setStop(distance, true)
                }
            } else {
                followingJourneyGroup.setVisible(false)
                productName.setVisible(false)
            }

            // The check-in and check-out groups follow hasPrevious and hasNext. Their icon and
            // text are refreshed only while the group is visible.
            val showCheckin = data.hasPrevious
            checkinGroup.setVisible(showCheckin)
            if (showCheckin) {
                checkinIcon?.setImageDrawable(data.previousSection
                    ?.let { ProductResourceProvider(requireContext(), it).drawable })
                checkinText?.setText(data.previousSectionText)
            }

            val showCheckout = data.hasNext
            checkoutGroup.setVisible(showCheckout)
            if (showCheckout) {
                checkoutIcon?.setImageDrawable(data.nextSection
                    ?.let { ProductResourceProvider(requireContext(), it).drawable })
                checkoutText?.setText(data.nextSectionText)
            }

            // The header wording depends on whether the section is a walk or transfer. The header
            // is hidden when the section has no navigation elements.
            val stopText = if (data.isWalkOrTransfer)
                R.string.haf_navigate_walklist_head
            else R.string.haf_navigate_drivelist_head
            stopsHead?.setText(Text.FromResource(stopText))
            stopsHead?.visibility = if (data.ivSection.gisData.navigationElements.isNotEmpty())
                View.VISIBLE
            else View.GONE

            // On the last section, the change-departure view takes the departure view's content
            // description, wrapped by StopDescriptionUtils.
            if (data.isLastSection && changeDepartureView != null) {
                departureView?.contentDescription?.let { departureContentDescription ->
                    changeDepartureView?.setContentDescription(StopDescriptionUtils.getNavigateStopTimeDescription(journeySection, departureContentDescription, true))
                }
            }

            stopsList?.adapter = StopLineAdapter(data)
            stopsList?.setOnItemClickListener(StopClickListener(data))

            val messageAdapter = NavigationMessageAdapter(context, MessageContainerProvider.getInstance(context).getContainer("NavigateGis"), null)
            messageAdapter.setData(data.ivSection)
            gisMessageList?.adapter = messageAdapter
            gisMessageList?.setOnItemClickListener(MessageClickListener(requireContext()))
            // The GIS message list is set to GONE when this section's adapter holds no messages.
            gisMessageList?.visibility = if (messageAdapter.count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Draws one row per navigation element, with no header. Each call creates a new
     * IVNavigationLineView with a minimum row height and its perl view hidden.
     */
    inner class StopLineAdapter(private val cardData: NavigationCardItem) : BaseListAdapter() {
        override fun getCount(): Int = cardData.ivSection.gisData.navigationElements.size
        override fun getHeaderView(parent: CustomListView): View? = null

        override fun getView(parent: CustomListView, position: Int): View {
            val elem = cardData.ivSection.gisData.navigationElements[position]
            val navigationLineView = IVNavigationLineView(this@MapViewModelCardFragment.context, null)
            navigationLineView.setNavigationElement(elem, "NavigateNavigationElement", null)
            navigationLineView.minimumHeight = this@MapViewModelCardFragment.resources
                .getDimensionPixelSize(R.dimen.haf_navigate_card_stop_line_min_height)
            navigationLineView.perlView.visibility = View.GONE
            return navigationLineView
        }
    }

    inner class StopClickListener(private val cardData: NavigationCardItem): CustomListView.OnItemClickListener {
        override fun onItemClick(position: Int, view: View, parent: CustomListView) {
            // The panel collapses on every tap, before any check, even for a section without
            // points.
            slidingUpPanel?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            val points = cardData.ivSection.gisData.points.takeIf { it.isNotEmpty() } ?: return

            val element = cardData.ivSection.gisData.navigationElements[position]

            // A negative index falls back to the route's ends. With 10 points, startIndex -1 and
            // endIndex 4 cover points 0 to 4, and endIndex -1 covers 0 to 9.
            val startPointIdx = element.startIndex.takeIf { it >= 0 } ?: 0
            val endPointIdx = element.endIndex.takeIf { it >= 0 } ?: points.lastIndex

            // Indexes past the point list cancel the zoom: endIndex 12 with 10 points zooms
            // nowhere.
            if (points.size > startPointIdx && points.size > endPointIdx) {
                val startPos = points[startPointIdx]
                val endPos = points[endPointIdx]

                // First jumps without animation to the start point, then animates to bounds
                // spanning start and end. This is where the lazy map view model is first used.
                mapViewModel.value.zoom(ZoomPositionBuilder().setBoundsValue(startPos))
                mapViewModel.value.zoom(ZoomPositionBuilder().setIsAnimated(true).setBoundsValue(startPos, endPos))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Adds a HeightSyncLayoutListener to the view tree on every resume, but only when both the
        // scroll view and its scrollable content exist.
        view?.let { v ->
            v.findViewById<View>(R.id.scroll_view_navigate)?.let { scrollView ->
                v.findViewById<View>(R.id.scrollable_content_navigate)?.let { scrollableContent ->
                    v.viewTreeObserver.addOnGlobalLayoutListener(HeightSyncLayoutListener(scrollView, scrollableContent, v))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        // Every instance is registered with MemoryLeakFragmentCounter as soon as it is
        // constructed.
        MemoryLeakFragmentCounter.getInstance().add(this)
    }
}
