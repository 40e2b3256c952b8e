/*
 * Map content for a running navigation: a default map content, padded to leave room for the cards,
 * sits above a ViewPager of cards, with one button that starts, stops or resumes navigation.
 * setNavigation stores the route, options and cards and creates a listener for navigation events.
 * attachContent supplies the fragment manager and map view model. setupPager needs the fragment
 * manager and returns early until attachContent has set it. In live mode, navigation events move
 * the pager to the card of the active section, and a page selection the user makes pauses
 * navigation. Every page selection zooms the map to that card's section.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.tracking.Webbug

class NavigateMapContent(
        context: Context) : BasicMapContent(
        context) {

    internal var mapViewModel: MapViewModel? = null
    internal var cardAdapter: CardPagerAdapter? = null
    internal var navigationListener: ContentNavigationListener? = null
    internal var pageChangeListener: PageChangeListener? = null
    internal var route: Connection? = null
    internal var navigationOptions: RequestParams2? = null
    internal var navigationState: NavigationState? = null
    internal var fragmentManager: FragmentManager? = null
    internal var cardsHidden = false
    internal var cards: List<Card>? = null
    internal var mapViewModelArgs: Bundle? = null

    /**
     * Listener registration, pager syncing and pausing on selection all depend on this flag, which
     * is true only when the configured navigation mode equals 2. It is read once, at construction.
     */
    private val liveMapButtonsEnabled = MainConfig.instance.navigationMode == 2

    private var defaultContent: DefaultMapContent? = null
    private var resumeButton: Button? = null
    internal var cardPager: ViewPager? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_navigate_map_content, this, true)
        // the stub is replaced by a default map content with additional paddings for the cards
        val stub: View? = findViewById<ViewStub>(R.id.stub_navigation_default_content)
        if (stub != null) {
            val content = DefaultMapContent(context)
            defaultContent = content
            val res: Resources = context.resources
            val extraLeft = res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_left_additional)
            val extraTop = res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_top_additional)
            val extraRight = res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_right_additional)
            val collapsedHeight = res.getDimensionPixelSize(R.dimen.haf_navigate_card_collapsed_height_default)
            // The bottom padding also reserves room for the collapsed card and its indicator. For
            // example, a collapsed height of 100 px, an indicator of 20 px and an extra 16 px add
            // 136 px.
            val cardHeight = res.getDimensionPixelSize(R.dimen.haf_navigate_card_indicator_height) + collapsedHeight
            val extraBottom = res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_bottom_additional) + cardHeight
            content.setPadding(content.paddingLeft + extraLeft, content.paddingTop + extraTop,
                    content.paddingRight + extraRight, content.paddingBottom + extraBottom)
            // The stub is replaced at the same child index and with its layout params, so the
            // content takes the stub's place in the layout.
            val parent = stub.parent as ViewGroup
            val index = parent.indexOfChild(stub)
            parent.removeView(stub)
            parent.addView(content, index, stub.layoutParams)
        }
        // The resume button is looked up inside the default content, not inside this view.
        resumeButton = defaultContent!!.findViewById(R.id.button_nav_resume)
        cardPager = findViewById(R.id.navigation_swipe)
    }

    override fun onShow() {
        updateResumeButton()

        post(UpdateResumeRunnable(this))
    }

    override fun onHide() {
        post(DeferredRunnable(this))
    }

    override fun attachContent(owner: LifecycleOwner, manager: FragmentManager,
                               viewModel: MapViewModel, stackController: FragmentStackController) {
        // The default content receives the same owner, manager, view model and controller that
        // this view keeps.
        defaultContent?.attachContent(owner, manager, viewModel, stackController)
        fragmentManager = manager
        mapViewModel = viewModel
        // The pager is rebuilt here because an earlier setNavigation call could not build it
        // without a fragment manager.
        setupPager()
    }

    /** The navigation that the map shows: its [cards], its state for the pager and the resume button, its events. */
    fun setNavigation(navigation: SimpleNavigationManager, cards: List<Card>) {
        navigationState = navigation
        route = navigation.connection
        navigationOptions = navigation.requestParams
        this.cards = cards
        // The old listener is removed from its own navigation before it is replaced; the flag
        // check matches the condition under which it was added.
        navigationListener?.let { if (liveMapButtonsEnabled) it.navigation.removeListener(it) }
        // The listener is registered now only if the view is attached. Otherwise
        // onAttachedToWindow registers it later.
        navigationListener = ContentNavigationListener(navigation).also { if (liveMapButtonsEnabled && isAttachedToWindow) navigation.addListener(it) }
        resumeButton!!.setOnClickListener(ResumeButtonListener(navigation))
        setupPager()
        updateResumeButton()
    }

    /* Aktive Section verfolgen */

    private fun findCardIndex(): Int {
        val s = navigationState
        return if (s == null || !s.isActive) {
            NO_CARD_INDEX
        } else (s as SimpleNavigationManager).sectionIndex.let { sectionIndex ->
            cardAdapter!!.cards.indexOfFirst { card ->
                val first = card.firstSectionIndex()
                sectionIndex <= card.lastSectionIndex() && first <= sectionIndex
            }
        }
    }

    private fun syncPagerToCard() {
        if (!liveMapButtonsEnabled || cardAdapter == null) {
            return
        }
        val s = navigationState ?: return

        // Navigation is paused when the user selects a card, so syncing here would override that
        // choice.
        if (s.isPaused) {
            return
        }

        val cardIndex = findCardIndex()
        // Setting currentItem fires onPageSelected, which zooms. The suppressed flag keeps that
        // selection from pausing navigation. When the index is unchanged, no selection fires, so
        // the map is zoomed directly.
        if (cardIndex != cardPager!!.currentItem) {
            pageChangeListener!!.suppressed = true
            cardPager!!.currentItem = cardIndex
        } else {
            zoomToCard(cardIndex)
        }
    }

    /* Aktionen für Swipe Cards */

    internal fun setupPager() {
        val manager = fragmentManager ?: return
        // Each call builds a new adapter, so its pages are created again from the current cards.
        val adapter = CardPagerAdapter(manager, mapViewModelArgs)
        cardAdapter = adapter
        cardPager!!.adapter = adapter
        // The page change listener is added only once, so repeated setupPager calls do not stack
        // listeners.
        if (pageChangeListener == null) {
            pageChangeListener = PageChangeListener().also {
                cardPager!!.addOnPageChangeListener(it)
            }
        }
        findViewById<TabLayout>(R.id.navigation_page_indicator).setupWithViewPager(cardPager)
        findViewById<View>(R.id.navigation_page_backward).setOnClickListener(PageBackwardClickListener(1, this))
        findViewById<View>(R.id.navigation_page_forward).setOnClickListener(PageForwardClickListener(0, this))
        // Cards are handed to the adapter only if setNavigation has already supplied them.
        cards?.let {
            adapter.cards = it
            adapter.notifyDataSetChanged()
        }
        syncPagerToCard()
    }

    private fun zoomToCard(position: Int) {
        // Any map selection is cleared before zooming.
        mapViewModel!!.select(null)
        // A position outside the card list, or a card without a section, yields -1.
        val sectionIndex = cardAdapter!!.cards
                .let { it.getOrNull(position) }
                .let { it?.sectionIndex ?: -1 }
        // Without a section, the map zooms to the departure stop at a fixed zoom of 16, with no
        // bearing or tilt.
        if (sectionIndex < 0) {
            route?.run {
                mapViewModel!!.zoom(ZoomPositionBuilder()
                        .setIsAnimated(true)
                        .setBearingValue(0f)
                        .setTiltValue(0f)
                        .setZoomValue(16f)
                        .setBoundsValue(departureStop.location.requireGeoPoint()))
            }
        } else {
            route?.run {
                val section = getSection(sectionIndex)
                val boundsCoordinates = ArrayList<GeoPoint>()
                section.gisData.points.let {
                    // A section without shape points is bounded by its departure and arrival
                    // locations alone.
                    if (it.isEmpty()) {
                        boundsCoordinates.add(section.departure.location.requireGeoPoint())
                        boundsCoordinates.add(section.arrival.location.requireGeoPoint())
                    } else {
                        boundsCoordinates.addAll(it)
                    }
                }
                // No zoom value is passed, only the bounds of the section.
                mapViewModel!!.zoom(ZoomPositionBuilder()
                        .setIsAnimated(true)
                        .setBearingValue(0f)
                        .setTiltValue(0f)
                        .setZoomValue(null)
                        .setBoundsValue(*boundsCoordinates.toTypedArray()))
            }
        }
    }

    /* Resume Button */

    internal fun updateResumeButton() {
        val button = resumeButton

        // The button is hidden when there is no navigation or the cards are hidden. It reads stop
        // while running, resume while paused and start before any start. Each update re-enables it
        // after a click has disabled it.
        if (navigationState == null || cardsHidden) {
            button!!.visibility = View.GONE
        } else {
            button!!.visibility = View.VISIBLE
            button.isEnabled = true
            val s = navigationState!!
            if (s.isStarted) {
                if (!s.isPaused) {
                    button.setText(R.string.haf_navigate_stop)
                    button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_stop, 0, 0, 0)
                } else {
                    button.setText(R.string.haf_navigate_resume)
                    button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_continue, 0, 0, 0)
                }
            } else {
                button.setText(R.string.haf_navigate_start)
                button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_start, 0, 0, 0)
            }
        }
    }

    /* Live Navigation Events */

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration also requires attachContent to have run, because mapViewModel is set only
        // there.
        if (liveMapButtonsEnabled && mapViewModel != null) {
            navigationListener?.let {
                it.navigation.addListener(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is removed on detach so the navigation stops calling into this view.
        if (liveMapButtonsEnabled) {
            navigationListener?.let {
                it.navigation.removeListener(it)
            }
        }
    }

    override fun setHasLiveMapButtons(hasLiveMapButtons: Boolean) {
        super.setHasLiveMapButtons(hasLiveMapButtons)
        defaultContent!!.setHasLiveMapButtons(hasLiveMapButtons)
    }

    private inner class ResumeButtonListener(navigation: SimpleNavigationManager) : View.OnClickListener {
        private val navigation: NavigationState = navigation

        /**
         * A paused navigation zooms to the current card, resumes and syncs the pager. A started
         * one asks for confirmation before stopping. Otherwise navigation starts, but only when
         * the route has a navigation target. In every branch the button stays disabled until a
         * navigation event calls updateResumeButton.
         */
        override fun onClick(v: View) {
            val manager = navigation
            // check state
            if (manager.isPaused) {
                Webbug.trackEvent("navigation-resumed")
                zoomToCard(cardPager!!.currentItem)
                resumeButton!!.isEnabled = false
                manager.resume()
                syncPagerToCard()
            } else if (manager.isStarted) {
                NavigationUtils.showStopDialog(context, false, object : NavigationUtils.StopConfirmCallback {
                    override fun onConfirm() {
                        Webbug.trackEvent("navigation-stopped")
                        resumeButton!!.isEnabled = false
                        manager.stopNavigation(true)
                    }

                    override fun onCancel() {}
                })
            } else {
                val route = this@NavigateMapContent.route ?: return
                // takeIf returns null for false, so a route without a target ends the click here.
                NavigationUtils.hasNavigationTarget(route).takeIf { it } ?: return
                Webbug.trackEvent("navigation-started")
                resumeButton!!.isEnabled = false // deaktivieren, bis erfolgreich gestartet
                manager.startNavigation(route, navigationOptions)
            }
        }
    }

    inner class ContentNavigationListener(navigation: SimpleNavigationManager) : NavigationListener {
        val navigation: NavigationState = navigation

        override fun onSectionStepChanged(sectionIndex: Int, cardIndex: Int) {
            syncPagerToCard()
        }

        override fun onEditableNavigationProperty(key: Int, value: Int) {}

        override fun onNavigationEvent(event: NavigationEvent): Boolean {
            when (event) {
                // Once start has finished, the route and options are taken from the navigation
                // itself.
                NavigationEvent.startFinished -> {
                    route = navigation.connection
                    navigationOptions = navigation.requestParams
                }
                NavigationEvent.positionChanged -> syncPagerToCard()
                else -> {}
            }
            updateResumeButton()
            // The event is always reported as handled, after the button is refreshed for any
            // event.
            return true
        }
    }

    inner class PageChangeListener : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
        internal var cardSwiped: Boolean = false
        internal var previousState: Int = 0
        var suppressed: Boolean = false

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {
            // A drag followed by settling marks a user swipe, and settling into idle clears the
            // mark. A programmatic page change settles without a drag, so it is never counted as a
            // swipe.
            if (previousState == androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING && state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_SETTLING) {
                cardSwiped = true
            } else if (previousState == androidx.viewpager.widget.ViewPager.SCROLL_STATE_SETTLING && state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                cardSwiped = false
            }
            previousState = state
        }

        override fun onPageSelected(position: Int) {
            // A selection that syncPagerToCard did not cause pauses a live navigation. The
            // suppressed flag is cleared after every selection, so it covers only one page change.
            if (!suppressed && liveMapButtonsEnabled) {
                navigationState?.let {
                    it.pauseNavigation()
                }
            }
            if (cardSwiped) {
                Webbug.trackEvent("navigation-card-swiped")
            }
            zoomToCard(position)
            suppressed = false
        }
    }

    class CardPagerAdapter(manager: FragmentManager, private val mapArgs: Bundle?) : androidx.fragment.app.FragmentStatePagerAdapter(manager) {
        var cards: List<Card> = emptyList()

        override fun getCount(): Int {
            return cards.size
        }

        /**
         * The fragment class is chosen by the card's type, and every page gets its position as
         * CARD_INDEX. A NavigationCardItem page also gets the map view model arguments, which must
         * be present. Any other card type throws.
         */
        override fun getItem(position: Int): Fragment {
            val vm = cards[position]

            val fragment: Fragment

            when (vm) {
                is TripCard -> {
                    fragment = NavigateSwipeCard()
                }
                is JourneyProgressCard -> {
                    fragment = NavigateJourneyCardFragment()
                }
                is NavigationCardItem -> {
                    val mapViewModelArgs = mapArgs!!
                    fragment = MapViewModelCardFragment()
                    with(Bundle()) {
                        putInt("de.talnolor.arguments.CARD_INDEX", position)
                        putBundle("de.talnolor.arguments.MAP_VM_ARGS", mapViewModelArgs)
                        fragment.arguments = this
                    }
                    (fragment as? CardFragment<*>)?.setCard(vm)
                    return fragment
                }
                else -> {
                    throw IllegalArgumentException("Unknown viewModel " + vm::class.java)
                }
            }
            with(Bundle()) {
                putInt("de.talnolor.arguments.CARD_INDEX", position)
                fragment.arguments = this
            }
            // Each page gets its card, which the card fragment binds once its view is created.
            (fragment as? CardFragment<*>)?.setCard(vm)
            return fragment
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page when notifyDataSetChanged is
         * called.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * No page state is returned, so the pages keep no saved fragment state.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }

    companion object {

        /**
         * With no active navigation, the pager points to the first card.
         */
        internal const val NO_CARD_INDEX = 0
    }
}
