/*
 * Shows the selected event's details page in a WebView when the device is online, and an error
 * message when it is offline; in both cases the event is also placed on a map. The event is shared
 * through the activity-scoped EventDetailsViewModel: openEventDetails writes selectedEvent before
 * queuing the screen, and onCreateView reads it back. Popup windows opened by the page go through
 * EventDetailsChromeClient.
 */
package ellazo

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.events.R
import de.talnolor.app.MainConfig
import de.talnolor.events.EventView
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tracking.Webbug
import de.talnolor.utils.isDeviceOnline
import de.talnolor.utils.setVisible
import de.talnolor.utils.awaitDeferred
import de.talnolor.utils.extension.setupDarkmode

/**
 * This screen shows the details of an event including a map view and a button to open the detail map.
 */
open class EventDetailsScreen : BaseFragment() {

    var viewModelHolder: Event2? = null

    init {
        setTitle(R.string.haf_title_event_details)
        this.canGoBack = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    final override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // This reads the event stored by openEventDetails; the view model is scoped to the
        // activity, so the value set there is visible here.
        viewModelHolder = ViewModelProvider(requireActivity()).get(EventDetailsViewModel::class.java).selectedEvent
        val view = inflater.inflate(R.layout.haf_screen_event_details, group, false) as ViewGroup
        val container: WebView = view.findViewById(R.id.container)
        if (requireContext().isDeviceOnline()) {
            container.setupDarkmode()
            container.webChromeClient = EventDetailsChromeClient()
            container.getSettings().setJavaScriptEnabled(true)
            // Turning on multiple-window support makes WebView call onCreateWindow for popups
            // instead of loading them in this view.
            container.getSettings().setSupportMultipleWindows(true)
            val event = viewModelHolder
            // This throws a NullPointerException if no event was selected before the screen was
            // created.
            container.loadUrl(event!!.detailsUrl())
        } else {
            view.findViewById<View>(R.id.event_error_msg).setVisible(true)
            container.setVisible(false)
        }

        // The button's listener is set or the button is hidden, depending on MainConfig's
        // event-search flag.
        val buttonShare = view.findViewById<View>(R.id.button_search)
        if (!MainConfig.instance.isEventSearchHidden()) {
            buttonShare.setOnClickListener(SearchButtonClickListener(0, this))
        } else {
            buttonShare.setVisible(false)
        }

        val event = viewModelHolder
        // The events map config is used when that key is valid, and default otherwise.
        val mapViewModel = MapViewModel.forBundle(
            requireActivity(),
            this,
            MapScreen.buildArgs(
                if (MapConfigLoader.isKeyValid(requireActivity(), "events")) "events" else "default",
                "event_details",
                14
            )
        )
        // The event is added to the map asynchronously, and the deferred result is passed to
        // EventMapResultHandler together with viewLifecycleOwner.
        awaitDeferred(
            mapViewModel.addToMapAsync(EventMapDataOrigin(event)),
            EventMapResultHandler(mapViewModel, event),
            viewLifecycleOwner
        )

        val detailMapButton = view.findViewById<View>(R.id.detail_map_button)
        detailMapButton.setVisibility(View.VISIBLE)
        detailMapButton.setOnClickListener(MapClickListener(0, this))

        return view
    }

    final override fun onResume() {
        super.onResume()
        // This tracks a screen view on every resume, not only when the view is first created.
        Webbug.trackScreen(requireActivity(), "events-details")
    }

    /**
     * The WebChromeClient used in this screen.
     */
    class EventDetailsChromeClient : WebChromeClient() {
        override fun onCreateWindow(v: WebView, isDialog: Boolean, isUserGesture: Boolean, it: Message): Boolean {
            // New windows opened by the page go to WebPopupHandler with a fresh CustomTabsLauncher.
            return WebPopupHandler.handleCreateWindow(v, CustomTabsLauncher(), isUserGesture, it)
        }
    }

    companion object {

        const val DEFAULT_MODE: Int = 0

        @JvmStatic
        fun openEventDetails(activity: FragmentActivity, navigation: FragmentStackController, view: View) {
            // Only an EventView carries an event, so any other view is ignored.
            if (view !is EventView) {
                return
            }
            val viewModelProvider = ViewModelProvider(activity)
            // The event is stored on the activity-scoped view model so that the new screen's
            // onCreateView can read it.
            viewModelProvider.get(EventDetailsViewModel::class.java).selectedEvent = view.event
            val screen = EventDetailsScreen()
            navigation.enqueueChange(null, OwnerInvoker(screen))
        }
    }
}
