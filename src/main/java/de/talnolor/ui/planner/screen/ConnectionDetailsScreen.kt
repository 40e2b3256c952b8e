/*
 * Shows one selected connection with its sections, messages, tariff links and quickaction buttons,
 * and lets the user refresh, save, share, export or subscribe to it, start navigation, or switch
 * to a map. onCreate reads the arguments, obtains the view models and registers the permission
 * launchers. onCreateView then inflates the layout, wires the listeners and binds LiveData from
 * TariffOverviewViewModel and ConnectionDetailsViewModel to the views. Most actions read the
 * selection through currentConnection, which comes from ConnectionOverviewViewModel, and return or
 * fall back when it is null. Map state is spread over mapScreen, mapViewModel, mapConnection,
 * mapShown and mapTransitioning. The listeners registered in onCreateView and onResume are removed
 * again in onDestroyView and onPause.
 */
package de.talnolor.ui.planner.screen

import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.dataflow.fragmentViewModelProvider
import de.talnolor.app.dataflow.identityKey
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.GeoPoint
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType
import de.talnolor.data.TalnolorDataTypes.IVGisType
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.PushAbo
import de.talnolor.data.Stop
import de.talnolor.data.Timestamp
import de.talnolor.data.history.HAFExternalFavoriteCallback
import de.talnolor.data.history.HAFExternalFavoriteLocation
import de.talnolor.data.history.HAFExternalFavoriteTripSearch
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.VaoExternalRequestParamsWrapper
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssRepository
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.navigation.NavigationManagerProvider
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.ConnectionBundleWriter
import de.talnolor.tariff.TariffListScreen
import de.talnolor.tracking.Webbug
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmService
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.ConnectionView
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.QuickactionView
import de.talnolor.utils.getHciVersionCode
import de.talnolor.utils.isRtl
import de.talnolor.utils.isSMSAvailable
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.containsUrlSpan
import de.talnolor.utils.sections
import de.talnolor.utils.PushUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.showToast
import de.talnolor.utils.isVisible
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setVisible
import de.talnolor.utils.async
import de.talnolor.utils.awaitDeferred
import de.talnolor.utils.enrichAsync
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.createSnackbar
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

import ellazo.AdapterActionListener
import ellazo.AdapterLinkListener
import ellazo.BaseMenuFragment
import ellazo.BlockingCalls
import ellazo.BoardType
import ellazo.CalendarExport
import ellazo.CombinedSubscriptionTask
import ellazo.Connection
import ellazo.ConnectionAlertViewModel
import ellazo.ConnectionCalendarEvent
import ellazo.ConnectionDetailsAdapter
import ellazo.ConnectionDetailsViewModel
import ellazo.ConnectionEnrichedCallback
import ellazo.ConnectionList
import ellazo.ConnectionOverviewFragment
import ellazo.ConnectionOverviewViewModel
import ellazo.ConnectionDetailsHandler
import ellazo.AlertEntry
import ellazo.DetailsScreenObserver
import ellazo.ConnectionSubscriptionTask
import ellazo.DetailsViewCallback
import ellazo.DialogActionListener
import ellazo.ExportActionCallback
import ellazo.ExternalLinkObserver
import ellazo.ExternalLinkUtils
import ellazo.FavoriteResolveTask
import ellazo.InfoboxGroupsObserver
import ellazo.IvSection
import ellazo.JourneyCardData
import ellazo.JourneyDetailsScreen
import ellazo.MapDataStyling
import ellazo.MapConnectionUpdateCallback
import ellazo.MapPermissionResult
import ellazo.MessageClickListener
import ellazo.MessageContainerProvider
import ellazo.NavigationBannerHelper
import ellazo.NavigationCheckTask
import ellazo.NavigationEvent
import ellazo.NavigationListener
import ellazo.NavigationMapScreen
import ellazo.NavigationMessageAdapter
import ellazo.ConnectionDetailsCallback
import ellazo.NavigationState
import ellazo.NavigationStateCallback
import ellazo.NavigationUtils
import ellazo.TalnolorNavigationProvider
import ellazo.ObservableValue
import ellazo.ConnectionHeaderPagerAdapter
import ellazo.PushAboFactory
import ellazo.ConnectionDetailsProvider
import ellazo.PushEditViewModel
import ellazo.LocationOrDetailsCallback
import ellazo.PushIntervalFragment
import ellazo.PushStateUpdateTask
import ellazo.PushSubscriber
import ellazo.RefreshActionCallback
import ellazo.RefreshErrorObserver
import ellazo.RefreshMessageObserver
import ellazo.RefreshStateObserver
import ellazo.ValueChangeListener
import ellazo.RefreshedConnectionObserver
import ellazo.AlertManager
import ellazo.RequestParams2
import ellazo.TalnolorRequest
import ellazo.SaveDialogTask
import ellazo.Section
import ellazo.ShareDialogBuilder
import ellazo.ConnectionDetailsRunnable2
import ellazo.ShowMapActionCallback
import ellazo.SimpleNavigationManager
import ellazo.SotHintViewHolder
import ellazo.StationTableTabs
import ellazo.TripRequests
import ellazo.ExternalLinkClickBinder
import ellazo.JsonConnection
import ellazo.SubscriptionCallback
import ellazo.CancelListener
import ellazo.ConnectionDetailsResultListener
import ellazo.SubscriptionErrorTask
import ellazo.MultiTaskRunnable
import ellazo.DeferredRunnable3
import ellazo.TariffFactory
import ellazo.TariffListObserver
import ellazo.TariffOverviewViewModel
import ellazo.TariffPermissionResult
import ellazo.TrmLocationInfo
import ellazo.TrmHelper
import ellazo.FailureRunnable
import ellazo.ActionClickListener10
import ellazo.UserIdParser

/**
 * Presents the details of a connection to the user.
 *
 * Furthermore alerts about the connection can be subscribed to and connection
 * details can be exported.
 *
 * Requires an [TariffOverviewViewModel] and an
 * [ConnectionDetailsViewModel].
 */
open class ConnectionDetailsScreen : BaseMenuFragment() {

    /**
     * Filled in onCreate only when the arguments hold a serialized value. It is passed into push
     * abos, external links, reminders, navigation start and the tariff screen. While it is null,
     * the alternatives search and the external push setup do nothing.
     */
    var requestParams: RequestParams2? = null

    /**
     * Created in onCreateView and set to null in onDestroyView once its timer is cleared, so the
     * listeners check it for null before using it.
     */
    var connectionAdapter: ConnectionDetailsAdapter? = null
    /**
     * Both message adapters are built in onCreate from the "ConnectionDetailsHeader" and
     * "ConnectionDetailsFooter" containers. They are attached to upperMessageList and
     * lowerMessageList only when those views exist in the layout.
     */
    var headerAdapter: NavigationMessageAdapter<Connection>? = null
    var footerAdapter: NavigationMessageAdapter<Connection>? = null
    /**
     * Fragment-scoped and obtained in onCreate. onCreateView and later code dereference it with
     * !!, so it must not be used before onCreate has run.
     */
    var connectionViewModel: TariffOverviewViewModel? = null

    /**
     * Its visibility is bound to linkVisible in onCreateView. showMap also hides it directly or
     * through StickyVisibilityListener once a fade ends.
     */
    @JvmField var stickyContainer: View? = null

    /**
     * Passed as the second argument to History.add when a connection is stored. No code in this
     * class assigns it, so it stays null unless it is set from outside.
     */
    var historyFilter: Timestamp? = null
    /**
     * onCreate reads this from the arguments only while it is still null, so a value set before
     * onCreate wins over the argument.
     */
    var forOfflineConnection: Boolean? = null
    /**
     * Root of the inflated layout. onResume looks up the banner container through it, so it must
     * be set before the fragment resumes.
     */
    @JvmField var rootView: ViewGroup? = null
    /**
     * Non-null only when the detail container in the layout is itself a SwipeRefreshLayout, which
     * is why every use checks it for null first.
     */
    @JvmField var refreshLayout: SwipeRefreshLayout? = null
    var headView: ConnectionView? = null
    var headPager: ViewPager? = null
    var pagerIndicator: TabLayout? = null
    var connectionList: CustomListView? = null
    /**
     * Made visible while tariffs load and hidden again when they are built (see
     * setTariffsLoading).
     */
    var tariffProgress: ProgressBar? = null
    @JvmField var quickactions: QuickactionView? = null
    var offlineText: TextView? = null
    var showAlternativesButton: View? = null

    /*
     * ListView with Messages before Details
     */
    var upperMessageList: CustomListView? = null

    /*
     * ListView with Messages after Details
     */
    var lowerMessageList: CustomListView? = null
    var sotHintHolder: SotHintViewHolder? = null

    /**
     * Holds a journey whose stops were incomplete while a refresh runs. onJourneySelected treats a
     * non-null value as "refresh already requested" and so does not refresh a second time.
     */
    var pendingJourney: JourneyCardData? = null
    var pendingBinding: ConnectionHeaderPagerAdapter? = null
    @JvmField var pendingId: String? = null
    /**
     * When true, subscribeConnection only shows an explanatory dialog and subscribes nothing.
     */
    @JvmField var subscriptionDisabled = false
    /**
     * Removed from its own navigationState and cleared in onStop.
     */
    var navigationListener: NavigationActionListener? = null
    /**
     * Read once in onCreate. ConnectionPageChangeListener uses it to mirror pager positions onto
     * connection indices.
     */
    var isRtl = false
    @JvmField var quickactionConfig: QuickactionConfig? = null
    /**
     * Registered for UPDATE_UI broadcasts in onResume and unregistered in onPause and again in
     * onDestroyView. Each broadcast calls refreshUi.
     */
    var connectionReceiver: ConnectionUpdateReceiver? = null

    /*
     * Menu and Quickaction action
     */
    var mapAction: SimpleMenuAction? = null
    /**
     * Shown in place of mapAction while the map is visible, so at most one of the two is visible
     * at any time.
     */
    var listAction: SimpleMenuAction? = null
    /**
     * Holds the last result of canNavigate, written by NavigationActionListener whenever it
     * updates the navigate button.
     */
    var navigateEnabled = false
    /**
     * Taken from the arguments. When true, opening the navigation map trims the navigator's route
     * instead of pushing a new NavigationMapScreen.
     */
    var mapActionAsBack = false
    var isLoadingTariffs = false
    var isSubscribed = false
    var navigationState: NavigationState? = null
    /**
     * All three launchers are registered in onCreate and unregistered in onDestroy. Each routes
     * the granted permissions to its own result handler.
     */
    var connectionResultLauncher: ActivityResultLauncher<Array<String>>? = null
    var mapResultLauncher: ActivityResultLauncher<Array<String>>? = null
    @JvmField var tariffResultLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Rebound each time a map screen is created: in showMap, startNavigation and on an IvSection
     * click. It stays null until then, and updateMapConnection dereferences it with !!, so callers
     * check it first.
     */
    var mapViewModel: MapViewModel? = null

    /**
     * Optional abo id from the arguments. resolvePushAbo prefers it over a lookup by connection
     * only while the repository still knows the id.
     */
    var aboId: String? = null
    /**
     * Scoped to the activity under scopeName. PushIntervalFragment is created with the same scope
     * name, so the abo loaded in subscribeInterval is there when that screen opens.
     */
    lateinit var pushAboViewModel: PushEditViewModel
    lateinit var subscriptionViewModel: ConnectionAlertViewModel
    /**
     * Taken from the arguments, with identityKey as the default. It selects the scope shared with
     * the push editing screens.
     */
    lateinit var scopeName: String
    /**
     * The detail container found in onCreateView. It is hidden while the map is shown, and it
     * anchors the store and erase snackbars.
     */
    @JvmField var contentContainer: ViewGroup? = null
    /**
     * Created on the first showMap and reused after that. onDestroy drops it, so the next fragment
     * instance builds a new one.
     */
    @JvmField var mapScreen: MapScreen? = null
    /**
     * Set to true only by HideAnimationListener after the fade-out, and back to false by
     * MapHideAnimationListener. onCreateView reads it to restore the map without animation when
     * the view is recreated.
     */
    var mapShown = false

    /**
     * Volatile so every thread sees the latest value. It is true while an animated map switch
     * runs. Animation listeners clear it 300 ms after the fade ends, and onPause clears it at
     * once.
     */
    @Volatile
    @JvmField
    var mapTransitioning = false

    /**
     * ViewModels which are driving the view.
     */
    lateinit var connectionSelector: ConnectionOverviewViewModel
    /**
     * Its refreshing, messages, result and error values are observed in onCreateView.
     * requestRefresh routes refreshes through it.
     */
    lateinit var detailsViewModel: ConnectionDetailsViewModel

    /**
     * The connection currently drawn on the map. updateMapConnection passes it as the previous
     * value so that it can be replaced or removed.
     */
    var mapConnection: Connection? = null

    /**
     * Added to each map screen's lifecycle. ON_CREATE starts enrichment of mapConnection and draws
     * it. ON_DESTROY removes the connection from the map, clears the highlighted entity and
     * flyout, and then detaches the observer from that lifecycle.
     */
    val mapLifecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, e: Lifecycle.Event) {
            if (e == Lifecycle.Event.ON_DESTROY) {
                if (mapViewModel != null) {
                    mapViewModel!!.removeFromMap(mapConnection)
                    val viewModel = mapViewModel!!
                    // The highlighted entity is cleared twice: once through the helper postValue
                    // and once by assigning the value directly.
                    postValue(viewModel.highlightedEntity, null)
                    viewModel.highlightedEntity.value = null
                    mapViewModel!!.showFlyout(null)
                }
                // Detaching here keeps the observer from staying on a destroyed lifecycle, because
                // the same instance is added again to later map screens.
                source.lifecycle.removeObserver(this)
            } else if (e == Lifecycle.Event.ON_CREATE) {
                val connection = mapConnection
                if (mapViewModel != null) {
                    if (connection != null) {
                        // Enrichment is tied to the map screen's lifecycle. The map is updated at
                        // once below with the connection as it stands, and the callback receives
                        // the enriched result.
                        connection.enrichAsync(requireContext(), source)
                            .awaitDeferred(ConnectionEnrichedCallback(this@ConnectionDetailsScreen, connection), source)
                    }
                    updateMapConnection(connection)
                }
            }
        }
    }

    /**
     * Gets the connection which is currently selected.
     */
    val currentConnection: Connection?
        get() = connectionSelector.selectedConnection.value?.connection

    /**
     * Gets the list of connections the current one was selected from.
     */
    val currentConnectionParams: ConnectionList?
        get() = connectionSelector.selectedConnection.value?.payload

    /**
     * A fixed value: location type NONE and no location.
     */
    override fun getTrmLocationInfo(): TrmLocationInfo {
        return TrmLocationInfo(3, TrmLocationType.NONE, null)
    }

    /**
     * The view models and the connection selector are all set up here, because onCreateView uses
     * them with !! or through lateinit. The result launchers are also registered here, since
     * AndroidX requires that to happen before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.haf_title_conn_details)
        defaultMenuActionsEnabled = true

        val it = requireArguments()

        // Falls back to identityKey when the arguments carry no scope name.
        scopeName = it.getString("ScopedViewModels.scopeName", identityKey)
        mapActionAsBack =
            it.getBoolean("de.talnolor.arguments.details.mapActionAsBack")

        // Only filled from the arguments when nothing set it earlier.
        if (forOfflineConnection == null) {
            forOfflineConnection =
                it.getBoolean("de.talnolor.arguments.details.forOfflineconnection")
        }
        aboId = it.getString("de.talnolor.arguments.details.aboId")
        pushAboViewModel =
            scopedViewModelProvider(requireActivity(), this, scopeName)
                .get(PushEditViewModel::class.java)
        subscriptionViewModel = fragmentViewModelProvider(this)
            .get(ConnectionAlertViewModel::class.java)

        connectionViewModel = fragmentViewModelProvider(this)
            .get(TariffOverviewViewModel::class.java)

        // ConnectionDetailsResultListener receives the results that other screens post under
        // "connDetailSubscriptionComplete" while this fragment's lifecycle is active.
        FragmentResultManager.setFragmentResultListener(
            "connDetailSubscriptionComplete",
            this,
            ConnectionDetailsResultListener(this)
        )

        // Built from the activity and this fragment. Its selectedConnection value backs
        // currentConnection and currentConnectionParams.
        connectionSelector = ConnectionOverviewViewModel.create(
            requireActivity(),
            this
        )

        detailsViewModel =
            fragmentViewModelProvider(this)
                .get(ConnectionDetailsViewModel::class.java)

        // Parsed only when the argument exists, so requestParams keeps any value it already had
        // otherwise.
        if (it.getString("de.talnolor.arguments.details.requestParams") != null) {
            requestParams =
                it.getRequestParams("de.talnolor.arguments.details.requestParams") as RequestParams2?
        }

        isRtl = requireContext().isRtl()
        val messageContainer = MessageContainerProvider.getInstance(context)
        headerAdapter = NavigationMessageAdapter(
            context,
            messageContainer.getContainer("ConnectionDetailsHeader"),
            null
        )
        footerAdapter = NavigationMessageAdapter(
            context,
            messageContainer.getContainer("ConnectionDetailsFooter"),
            null
        )
        connectionReceiver = ConnectionUpdateReceiver()

        // The refresh menu entry needs both the global button-refresh switch and isRefreshEnabled.
        // The latter excludes offline search and online hybrid lists.
        if (MainConfig.instance.isButtonRefreshEnabled && isRefreshEnabled()) {
            addMenuAction(RefreshMenuAction(10, RefreshActionCallback(2, this)))
        }
        // When this menu command is on, QuickactionConfig.isExportVisible returns false. Export is
        // therefore offered either here or as a quickaction, never in both places.
        if (MainConfig.instance.getBoolean("DETAILS_EXPORT_COMMAND", false)) {
            addSimpleMenuAction(
                R.string.haf_details_export,
                R.drawable.haf_action_share,
                5,
                ExportActionCallback(4, this)
            )
        }
        mapAction = addSimpleMenuAction(
            R.string.haf_show_map,
            R.drawable.haf_action_map,
            5,
            ShowMapActionCallback(2, this)
        )
        // This overload takes an extra leading icon argument compared with the mapAction call
        // above.
        listAction = addSimpleMenuAction(
            R.drawable.haf_action_connection,
            R.string.haf_show_list,
            R.drawable.haf_action_connection,
            5,
            ConnectionDetailsRunnable2(0, this)
        )
        // Sets the first visibility of the map and list actions. mapShown is still false on first
        // creation, so only the configured map action can show.
        updateMenuActions(false)

        connectionResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), ConnectionDetailsHandler(this)
        )
        mapResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), MapPermissionResult(this)
        )
        tariffResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), TariffPermissionResult(this)
        )
    }

    /**
     * Inflates the screen, looks up its views, attaches click, page and refresh listeners, and
     * binds the tariff and details LiveData. Every observer uses the view lifecycle owner, so they
     * all stop when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        quickactionConfig = QuickactionConfig()
        val view = inflater.inflate(
            R.layout.haf_screen_connection_details,
            container,
            false
        ) as ViewGroup
        rootView = view
        val detailContainer: ViewGroup? = view.findViewById(R.id.view_connection_detail_container)
        contentContainer = detailContainer

        // Only a swipeable detail container enables pull-to-refresh.
        refreshLayout =
            if (detailContainer is SwipeRefreshLayout) detailContainer else null
        headView = view.findViewById(R.id.connection_detail_head)
        // The head view starts invisible, with its walk info hidden.
        headView!!.setVisibility(View.INVISIBLE)
        headView!!.setWalkInfoVisible(false)
        connectionList = view.findViewById(R.id.list_connection)
        upperMessageList =
            view.findViewById(R.id.rt_upper_message_list)
        lowerMessageList =
            view.findViewById(R.id.rt_lower_message_list)
        quickactions =
            view.findViewById(R.id.connection_detail_navigation_quickactions)
        quickactions!!.setSygicButtonListener(null)

        tariffProgress = view.findViewById(R.id.progress_load_tariffs)
        sotHintHolder = SotHintViewHolder(view.findViewById<View>(R.id.sot_hint_layout))
        offlineText = view.findViewById(R.id.text_offline)
        showAlternativesButton = view.findViewById(R.id.button_show_alternatives)
        showAlternativesButton?.setOnClickListener(AlternativesClickListener())
        headPager =
            view.findViewById(R.id.connection_detail_head_pager)
        // Keeps the selected connection in step with the header pager once a swipe settles.
        headPager!!.addOnPageChangeListener(ConnectionPageChangeListener())
        pagerIndicator =
            view.findViewById(R.id.connection_detail_head_pager_indicator)
        if (refreshLayout != null) {
            refreshLayout!!.setOnRefreshListener(RefreshListener())
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(refreshLayout!!)
        }
        quickactionConfig = QuickactionConfig()
        connectionList!!.setOnItemClickListener(ConnectionItemClickListener())

        // Both message lists are optional in the layout. Each gets its adapter and a click handler
        // only when it is present.
        if (upperMessageList != null) {
            upperMessageList!!.setAdapter(headerAdapter)
            upperMessageList!!.setOnItemClickListener(
                MessageClickListener(requireContext())
            )
        }
        if (lowerMessageList != null) {
            lowerMessageList!!.setAdapter(footerAdapter)
            lowerMessageList!!.setOnItemClickListener(
                MessageClickListener(requireContext())
            )
        }
        // The buttons are set up from quickactionConfig before the listeners are attached.
        // onDestroyView clears these same listeners.
        if (quickactions != null) {
            quickactions!!.updateButtons(quickactionConfig)
            quickactions!!.setPushListener(PushClickListener())
            quickactions!!.setExportListener(ExportClickListener())
            quickactions!!.setCalendarListener(CalendarClickListener())
            quickactions!!.setMapListener(MapClickListener())
            quickactions!!.setSaveListener(SaveClickListener())
            quickactions!!.setExtContentTariffsListener(TariffBarClickListener())
        }
        // After the view is recreated while the map was showing, the map is restored at once,
        // without animation.
        if (mapShown) {
            showMap(false)
        }
        val textNote = view.findViewById<TextView>(R.id.text_note)
        if (textNote != null) {
            val noteText: Spanned = StringUtils.getNoteText(requireContext())
            textNote.text = noteText
            // The link movement method is set only when the note contains URL spans, so plain
            // notes keep normal touch handling.
            if (noteText.containsUrlSpan()) {
                textNote.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        val textLegend = view.findViewById<TextView>(R.id.text_legend)
        // The real-time legend is filled only for the REAL_ICON delay format. Otherwise it keeps
        // the visibility it has in the layout.
        if (MainConfig.instance.getDelayedTimeFormat() === MainConfig.DelayedTimeFormat.REAL_ICON) {
            textLegend.setTextAndVisibility(StringUtils.getRealTimeNoteText(requireContext())
            )
        }

        stickyContainer = view.findViewById(R.id.button_external_content_sticky_container)
        val stickyButton =
            view.findViewById<Button>(R.id.button_external_content_sticky)
        val tariffButton =
            view.findViewById<Button>(R.id.button_external_content)
        val tariffOverviewButton =
            view.findViewById<Button>(R.id.button_show_tariff_list)
        val tariffBottomsheetList =
            view.findViewById<RecyclerView>(R.id.list_overview_tariff)
        val tariffInfoboxGroupsList =
            view.findViewById<RecyclerView>(R.id.list_tariff_infobox_groups)

        val lifecycleOwner = getViewLifecycleOwner()

        // For HCI versions below 1.5 the overview button opens TariffListScreen directly. From 1.5
        // on, its action follows the primaryLink LiveData.
        if (getHciVersionCode() < 1.5) {
            tariffOverviewButton.setOnClickListener(TariffOverviewClickListener())
        } else {
            connectionViewModel!!.primaryLink.observe(
                lifecycleOwner,
                ExternalLinkClickBinder(this, tariffOverviewButton)
            )
        }
        connectionViewModel!!.secondaryLinkLive.observe(
            lifecycleOwner,
            ExternalLinkObserver(this, tariffButton)
        )
        connectionViewModel!!.linkLive.observe(
            lifecycleOwner,
            ExternalLinkClickBinder(this, stickyButton)
        )

        // Each tariff view's visibility follows its own LiveData flag from connectionViewModel.
        stickyContainer.bindVisibleOrGone(lifecycleOwner, connectionViewModel!!.linkVisible)
        tariffButton.bindVisibleOrGone(lifecycleOwner, connectionViewModel!!.secondaryLinkVisible)
        tariffOverviewButton.bindVisibleOrGone(lifecycleOwner, connectionViewModel!!.primaryLinkVisible)
        tariffBottomsheetList.bindVisibleOrGone(lifecycleOwner, connectionViewModel!!.emptyListVisible)
        tariffInfoboxGroupsList.bindVisibleOrGone(lifecycleOwner, connectionViewModel!!.showLinkButton)

        stickyButton.bindText(lifecycleOwner, connectionViewModel!!.linkTextLive)
        tariffButton.bindText(lifecycleOwner, connectionViewModel!!.secondaryLinkText)
        tariffOverviewButton.bindText(lifecycleOwner, connectionViewModel!!.footerButtonText)

        connectionViewModel!!.selectedTariff.observe(
            lifecycleOwner,
            TariffListObserver(this, tariffBottomsheetList)
        )

        // In the SIMPLE tariff layout mode the bottom sheet list gets a transparent background.
        if (MainConfig.instance.getTariffLayoutMode() === MainConfig.TariffLayoutMode.SIMPLE) {
            val context = requireContext()
            tariffBottomsheetList.setBackgroundColor(
                ContextCompat.getColor(context, R.color.haf_transparent)
            )
        }

        connectionViewModel!!.tariffList.observe(
            lifecycleOwner,
            InfoboxGroupsObserver(this, tariffInfoboxGroupsList)
        )

        // The adapter gets the navigator and the view lifecycle owner. Links, item actions and
        // timer events go back to this fragment through the listeners set below.
        val adapter = ConnectionDetailsAdapter(
            requireActivity(), TalnolorNavigationProvider.getNavigator(this),
            getViewLifecycleOwner()
        )
        connectionAdapter = adapter
        adapter.linkClickListener = AdapterLinkListener(this)
        adapter.itemActionListener = AdapterActionListener(this)
        adapter.timerListener = EmptyTimerListener()
        // The timer starts only when the adapter enables it. onPause stops it and onResume starts
        // it again under the same condition.
        if (adapter.timerEnabled) {
            adapter.timer.setTimer()
        }

        connectionList!!.setAdapter(connectionAdapter)
        // Changes to the selected connection drive the display through DetailsScreenObserver.
        connectionSelector.selectedConnection.observe(
            getViewLifecycleOwner(),
            DetailsScreenObserver(this, 0)
        )
        setBackPressHandler(DetailsViewCallback(this))

        detailsViewModel.refreshing.observe(getViewLifecycleOwner(), RefreshStateObserver(this, 0))
        connectionViewModel!!.tariffsLoading.observe(getViewLifecycleOwner(), ValueChangeListener(1, this))
        detailsViewModel.messages.observe(getViewLifecycleOwner(), RefreshMessageObserver(1, this))
        // Refresh results and errors are observed as one-shot events, so a recreated view does not
        // handle the same result twice.
        detailsViewModel.result.observeEvent(
            getViewLifecycleOwner(),
            observer = RefreshedConnectionObserver(this, 0)
        )
        detailsViewModel.error.observeEvent(
            getViewLifecycleOwner(),
            observer = RefreshErrorObserver(this, 1)
        )
        return rootView
    }

    /**
     * Attaches the current connection and requestParams to the link before opening it. A null link
     * does nothing. The tracking key differs from the one used by the tariff bar.
     */
    fun openExternalLink(link: ExternalLink?) {
        if (link != null) {
            link.connection = currentConnection
            link.requestParams = requestParams
            ExternalLinkUtils.openLink(
                requireActivity(), link,
                TalnolorNavigationProvider.getNavigator(this), "tariffcontent-pressed"
            )
        }
    }

    /**
     * The launchers are unregistered, and mapScreen is dropped so that no later instance reuses
     * this map fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapScreen = null

        mapResultLauncher?.unregister()
        connectionResultLauncher?.unregister()
        tariffResultLauncher?.unregister()
    }

    /**
     * Removes every listener that onCreateView attached, plus the navigate listener, so the views
     * hold no references to this fragment once they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (quickactions != null) {
            quickactions!!.setPushListener(null)
            quickactions!!.setExportListener(null)
            quickactions!!.setCalendarListener(null)
            quickactions!!.setMapListener(null)
            quickactions!!.setNavigateListener(null)
            quickactions!!.setSaveListener(null)
            quickactions!!.setExtContentTariffsListener(null)
        }
        if (refreshLayout != null) {
            refreshLayout!!.setOnRefreshListener(null)
        }
        if (connectionList != null) {
            connectionList!!.setOnItemClickListener(null)
        }
        if (lowerMessageList != null) {
            lowerMessageList!!.setOnItemClickListener(null)
        }
        if (upperMessageList != null) {
            upperMessageList!!.setOnItemClickListener(null)
        }
        // onPause has already unregistered this receiver, and LocalBroadcastManager just returns
        // when asked to remove a receiver it no longer has.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(connectionReceiver!!)

        headPager!!.clearOnPageChangeListeners()

        if (pagerIndicator != null) {
            pagerIndicator!!.setupWithViewPager(null)
        }

        // The timer is cleared before the adapter reference is dropped. Listeners that check
        // connectionAdapter for null then do nothing.
        if (connectionAdapter != null) {
            connectionAdapter!!.timer.clear()
        }
        connectionAdapter = null
    }

    override fun onPause() {
        if (connectionAdapter != null) {
            // Pause timer when app is not in foreground
            connectionAdapter!!.timer.unsetTimer()
        }
        super.onPause()
        // This is paired with the registration in onResume, so broadcasts reach the screen only
        // while it is resumed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(connectionReceiver!!)
        // Resets the flag in case a map fade was interrupted by the pause.
        mapTransitioning = false
    }

    /**
     * Tracks the screen, cancels the notification with id 3, and requests TRM banners. It then
     * redraws the UI, resumes the adapter timer, and starts listening for UI update broadcasts.
     */
    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "tripplanner-details")
        NotificationManagerCompat.from(requireContext()).cancel(3)

        val sygicContainer = rootView!!.findViewById<ViewGroup>(R.id.sygic_container)

        // Banners are requested only while this container has no children, so resuming again does
        // not add them a second time.
        if (sygicContainer.childCount == 0) {
            updateTrmBanners(currentConnection)
        }
        refreshUi()
        if (connectionAdapter != null && connectionAdapter!!.timerEnabled) {
            // Resume timer if app is in foreground
            connectionAdapter!!.timer.setTimer()
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            connectionReceiver!!,
            IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI")
        )
    }

    override fun onStart() {
        super.onStart()
        // NavigationStateCallback is bound to this fragment's lifecycle each time it starts.
        NavigationManagerProvider.bindToLifecycle(this, NavigationStateCallback(this))
        mapAction!!.setEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        val listener = navigationListener
        if (listener != null) {
            // navigationState is dereferenced with !!, so a listener stored here must already have
            // its state assigned.
            listener.navigationState!!.removeListener(listener)
        }
        navigationListener = null
    }

    /**
     * Shows on the map the flyout of the current connection's section with [id]; a null id, or one
     * that names no section, closes it (DispatchRunnable4).
     */
    fun selectEntry(id: String?) {
        val connection = currentConnection
        val section = if (connection != null && id != null) connection.getSectionById(id) else null
        if (connection == null || section == null) {
            mapViewModel?.setSelectedSection(null)
        } else {
            mapViewModel?.selectConnectionSection(connection, section, true, true, false)
        }
    }

    /**
     * Starts navigation for the connection and marks the navigate button as active. It then either
     * trims the route, when the details were opened from a map, or pushes a new
     * NavigationMapScreen. mapConnection is set before the lifecycle observer is attached, so the
     * observer's ON_CREATE draws this connection.
     */
    fun startNavigation(connection: Connection, state: NavigationState) {
        state.startNavigation(connection, requestParams)
        quickactions!!.setNavigateButtonState(true)
        if (mapActionAsBack) {
            TalnolorNavigationProvider.getNavigator(this).trimRoute()
        } else {
            val navigationMapScreen = NavigationMapScreen()
            val bundle = MapScreen.ScreenArgs.buildArgs("default", null, 30)
            // These arguments show the start/stop button and make the details action act as back.
            // createDetailsMapScreen passes the opposite values.
            bundle.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false)
            bundle.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", true)
            bundle.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
            navigationMapScreen.arguments = bundle
            mapViewModel = MapViewModel.forScreen(requireActivity(), navigationMapScreen)
            mapConnection = connection
            navigationMapScreen.lifecycle.addObserver(mapLifecycleObserver)
            TalnolorNavigationProvider.getNavigator(this).navigateTo(navigationMapScreen, 7)
        }
        Webbug.trackEvent("navigation-started")
    }

    /**
     * The subscription context comes from the connection list when there is one. A null abo from
     * the factory shows the missing-data message and stops. The abo is loaded into the shared view
     * model before PushIntervalFragment opens, so that screen can find it.
     */
    fun subscribeInterval(connection: Connection, connectionList: ConnectionList?) {
        val pushContext = if (connectionList == null) null else connectionList.getSubscriptionContext(connection)
        val abo: IntervalPushAbo? =
            PushAboFactory.createIntervalAbo(requireContext(), connection, requestParams, pushContext)
        if (abo == null) {
            PushUtils.showMissingDataMessage(getContext(), false)
            return
        }
        pushAboViewModel.loadAbo(abo, true)
        val pushScreen = PushIntervalFragment.newInstance(scopeName, null)
        TalnolorNavigationProvider.getNavigator(this).navigateTo(pushScreen, 7)
    }

    /**
     * Does nothing without a context, and only shows a dialog while subscriptions are disabled. A
     * missing or expired connection gets a toast. With eventNotifyText the task receives a null
     * abo and only the text; without it, the abo must be creatable. The subscription runs on a
     * background thread.
     */
    fun subscribeConnection(eventNotifyText: String?) {
        val context: Context = getContext() ?: return
        if (subscriptionDisabled) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.haf_pushdialog_set_connection_alert)
            builder.setMessage(R.string.haf_connection_subscription_disabled)
            builder.setPositiveButton(R.string.haf_ok, DialogActionListener(1))
            builder.show()
            return
        }
        val connection = currentConnection
        if (connection != null && !isConnectionExpired(connection)) {
            val abo: ConnectionPushAbo?
            if (eventNotifyText == null) {
                abo = PushAboFactory.createConnectionAbo(context, connection, requestParams)
                if (abo == null) {
                    PushUtils.showMissingDataMessage(context, false)
                    return
                }
            } else {
                abo = null
            }
            ConcurrencyUtils.runOnBackgroundThread(
                ConnectionSubscriptionTask(this, abo, eventNotifyText)
            )
            return
        }
        showToast(
            context,
            R.string.haf_navigation_reminder_expiration_message
        )
    }

    /**
     * The cancel listener lets cancelling the progress dialog reach the subscriber. When no abo
     * can be built, the method returns before subscribing, and the dialog is never used.
     */
    fun subscribeWithProgress(connection: Connection) {
        val subscriber = PushSubscriber(requireContext(), this)
        val progressDialog = ProgressDialog(getContext())
        progressDialog.setOnCancelListener(CancelListener(subscriber))
        val abo = PushAboFactory.createConnectionAbo(getContext(), connection, requestParams)
        if (abo == null) {
            PushUtils.showMissingDataMessage(getContext(), false)
            return
        }
        subscriber.subscribe(abo, PushSetupCallback(progressDialog, abo))
    }

    /**
     * Follows the subscription that [subscribeWithProgress] started: the progress dialog shows while
     * it runs, then goes with the success snackbar or the error's text.
     */
    inner class PushSetupCallback(val progressDialog: ProgressDialog, val abo: ConnectionPushAbo) : SubscriptionCallback {
        /**
         * Gives the runnables that receive this callback access to the enclosing screen.
         */
        val screen: ConnectionDetailsScreen get() = this@ConnectionDetailsScreen

        /**
         * The dialog handling is posted with runOnUiThread, while tracking runs on the thread that
         * invokes the callback.
         */
        override fun onSuccess() {
            val task = DeferredRunnable3(1, this, progressDialog)
            runOnUiThread(task)
            TrackingUtils.trackPushEvent(1, abo as PushAbo)
        }

        override fun onError(message: CharSequence?) {
            val task = SubscriptionErrorTask(this, progressDialog, message)
            runOnUiThread(task)
        }

        override fun onStart() {
            val task = MultiTaskRunnable(1, this, progressDialog)
            runOnUiThread(task)
        }
    }

    /**
     * Does nothing without a selected connection. The view model runs the lambda under its
     * refreshingState, and the lambda refreshes the connection as captured at the time of the
     * call.
     */
    fun requestRefresh() {
        val connection = currentConnection
        if (connection != null) {
            val viewModel = detailsViewModel
            viewModel.request(viewModel.refreshingState) { refreshConnection(connection, null, null) }
        }
    }

    /**
     * A null connection removes the previous one from the map and clears mapConnection. Otherwise
     * the view model receives both the old and the new connection so it can replace one with the
     * other. mapViewModel must be non-null in both cases.
     */
    fun updateMapConnection(connection: Connection?) {
        if (connection == null) {
            val viewModel = mapViewModel
            val previous = mapConnection
            viewModel!!.removeFromMap(previous)
            mapConnection = null
            return
        }
        mapViewModel!!.updateMap(
            mapConnection, connection, MapDataStyling(),
            MapConnectionUpdateCallback(this, connection)
        )
        mapConnection = connection
    }

    fun showShareDialog() {
        val connection = currentConnection
        if (connection != null) {
            val context = requireContext()
            val location: Location = connection.getArrivalStop().location
            // The share time is the arrival stop's arrival time placed on the connection's
            // departure date.
            val time = connection.getDepartureDate().withTime(connection.getArrivalStop().arrivalTime)
            val dialog: Dialog? = ShareDialogBuilder(context, connection, location, time).dialog
            dialog?.show()
        }
    }

    /**
     * A null journey is ignored. When the journey lacks stops, a JsonConnection with nothing
     * pending stores it and requests one refresh. Other connections, or a second tap while the
     * refresh is pending, do nothing. A complete journey clears the pending one and opens
     * JourneyDetailsScreen at the selected stop.
     */
    fun onJourneySelected(
        connection: Connection?,
        journeyData: JourneyCardData?
    ) {
        if (journeyData == null) return
        if (!journeyData.getJourney().isAllStopsAvailable) {
            if (connection is JsonConnection && pendingJourney == null) {
                pendingJourney = journeyData
                requestRefresh()
            }
            return
        }
        pendingJourney = null
        val journeyScreen =
            JourneyDetailsScreen.newInstance(journeyData.getJourney(), journeyData.getSelectedStop())
        TalnolorNavigationProvider.getNavigator(this).navigateTo(journeyScreen, 7)
    }

    /**
     * Creates the map screen once, with no section, so the swipe-enabled map can be chosen. It
     * rebinds the map view model, draws the current connection, and swaps the map into the detail
     * fragment slot. The content and sticky container then fade out, or are hidden at once when
     * animate is false. Only the animated path reaches HideAnimationListener, which sets mapShown.
     */
    fun showMap(animate: Boolean) {
        if (mapScreen == null) {
            mapScreen = createDetailsMapScreen(null, title)
        }
        mapViewModel = MapViewModel.forScreen(requireActivity(), mapScreen!!)
        mapScreen!!.lifecycle.addObserver(mapLifecycleObserver)
        val connection = currentConnection
        val viewLifecycleOwner = getViewLifecycleOwner()
        if (mapViewModel != null) {
            if (connection != null) {
                connection.enrichAsync(requireContext(), viewLifecycleOwner)
                    .awaitDeferred(ConnectionEnrichedCallback(this, connection), viewLifecycleOwner)
            }
            updateMapConnection(connection)
        }
        mapScreen!!.disableTrm()
        mapScreen!!.bindToScope(this)
        val transaction = childFragmentManager.beginTransaction()
        // Enter and exit animations only. The zero pop animations leave back-stack pops
        // unanimated.
        if (animate) {
            transaction.setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out, 0, 0)
        }
        transaction.replace(R.id.fragment_connection_detail, mapScreen!!)
        transaction.commit()
        val container: View? = contentContainer
        if (container != null) {
            if (animate) {
                val fadeOut = AnimationUtils.loadAnimation(context, R.anim.haf_fade_out)
                fadeOut.setAnimationListener(HideAnimationListener(contentContainer!!))
                contentContainer!!.startAnimation(fadeOut)
            } else {
                container.visibility = View.GONE
            }
            // The sticky container is only touched when contentContainer exists and the sticky
            // container is visible.
            if (stickyContainer.isVisible()) {
                if (animate) {
                    val fadeOut = AnimationUtils.loadAnimation(context, R.anim.haf_fade_out)
                    fadeOut.setAnimationListener(StickyVisibilityListener(false))
                    stickyContainer!!.startAnimation(fadeOut)
                } else {
                    stickyContainer.setVisible(false)
                }
            }
        }
        NavigationBannerHelper.update(requireActivity(), mapScreen!!.supportsNavigationBanner())
        // With animation the flag stays true until HideAnimationListener clears it 300 ms after
        // the fade ends. Without animation it is false straight away.
        mapTransitioning = animate
        Webbug.trackScreen(requireActivity(), "map", Webbug.KeyValue("type", "tripdetails"))
    }

    /**
     * Does nothing for a null connection or a fragment that is not added. Each section adds its
     * departure point, then its polyline points, then its arrival point. For example, a 3-point
     * section followed by one without polyline gives 5 + 2 = 7 points. These points are passed to
     * the TRM service for the top and bottom placeholders found in the activity.
     */
    open fun updateTrmBanners(currentConnection: Connection?) {
        if (currentConnection != null && isAdded) {
            val definition = getTrmLocationInfo()
            val requestedLocations = ArrayList<GeoPoint>()
            for (section in currentConnection.sections()) {
                val polyline = section.getGisData()
                // requireGeoPoint is used for both section ends, so every section's departure and
                // arrival must carry a location point.
                requestedLocations.add(section.getDeparture().location.requireGeoPoint())
                if (polyline.points.isNotEmpty()) {
                    requestedLocations.addAll(polyline.points)
                }
                requestedLocations.add(section.getArrival().location.requireGeoPoint())
            }
            val activity = requireActivity()
            val topContainer: View? =
                requireActivity().findViewById<ViewGroup>(de.talnolor.common.R.id.trm_main_container_top)
            val bottomContainer: View? =
                requireActivity().findViewById<ViewGroup>(de.talnolor.common.R.id.trm_main_container_bottom)
            val trmService: TrmService? = TrmHelper.getService()
            if (trmService != null) {
                var bottomPlaceholder: ViewGroup? = null
                val topPlaceholder: ViewGroup? = if (topContainer != null) {
                    topContainer.findViewById(de.talnolor.common.R.id.trm_main_banner_placeholder_top)
                } else {
                    null
                }
                if (topPlaceholder != null) {
                    trmService.addBanner(
                        activity,
                        topPlaceholder,
                        TrmBannerPosition.valueOf("CONNECTION_DETAILS_TOP"),
                        requestedLocations
                    )
                }
                if (bottomContainer != null) {
                    bottomPlaceholder =
                        bottomContainer.findViewById(de.talnolor.common.R.id.trm_main_banner_placeholder_bottom)
                }
                if (bottomPlaceholder != null) {
                    trmService.addBanner(
                        activity,
                        bottomPlaceholder,
                        TrmBannerPosition.valueOf("CONNECTION_DETAILS_BOTTOM"),
                        requestedLocations
                    )
                }
                // Both containers are made visible whenever the service exists, even if their
                // placeholder was not found.
                if (topContainer != null) {
                    topContainer.visibility = View.VISIBLE
                }
                if (bottomContainer != null) {
                    bottomContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * With hideActions, both actions are hidden. Otherwise the list action shows only while the
     * map is shown. Without the map, the map action follows DETAILS_MAP_COMMAND, the same key for
     * which QuickactionConfig hides the map quickaction.
     */
    fun updateMenuActions(hideActions: Boolean) {
        if (hideActions) {
            listAction!!.setVisible(false)
            mapAction!!.setVisible(false)
            return
        }
        if (!mapShown) {
            mapAction!!.setVisible(
                MainConfig.instance.getBoolean("DETAILS_MAP_COMMAND", false)
            )
            listAction!!.setVisible(false)
        } else {
            listAction!!.setVisible(true)
            mapAction!!.setVisible(false)
        }
    }

    /**
     * While loading, an empty tariff pair is posted and the progress shows. When loading is done,
     * the group and list are built from the current connection's tariff. If loading is done but no
     * connection is selected, the state and progress stay as they were. The buttons are refreshed
     * in every case, because the tariff button depends on selectedTariff.
     */
    fun setTariffsLoading(loading: Boolean) {
        val connection = currentConnection
        if (loading) {
            connectionViewModel!!.tariffState.postValue(Pair(null, null))
            tariffProgress.setVisible(true)
        } else if (connection != null) {
            val state = TariffFactory.buildTariffGroup(requireContext(), connection.getTariff(), true, connection)
            val tariffs = TariffFactory.buildTariffList(requireContext(), connection.getTariff(), connection)
            connectionViewModel!!.tariffState.postValue(Pair(state, tariffs))
            tariffProgress.setVisible(false)
        }
        quickactions!!.updateButtons(quickactionConfig)
    }

    /**
     * Refreshes the UI on the main thread.
     */
    fun refreshUi() {
        runOnUiThread(FailureRunnable(1, this))
    }

    /**
     * With a connection, a missing aboId, or one the repository no longer holds, falls back to the
     * abo for that connection. A known aboId is looked up directly. Without a connection, the
     * result is findAbo(aboId), or null when there is no id.
     */
    fun resolvePushAbo(): PushAbo? {
        val connection = currentConnection
        val repository = PushRepository.instance
        if (connection != null) {
            val id = aboId
            if (id == null) {
                return repository.getAboForConnection(connection)
            }
            if (!repository.dao.hasAbo(id)) {
                return repository.getAboForConnection(connection)
            }
        }
        return aboId?.let { repository.findAbo(it) }
    }

    /**
     * Opens the navigation map like startNavigation does, but without starting navigation or
     * rebinding the map view model.
     */
    fun openNavigationMap() {
        if (mapActionAsBack) {
            TalnolorNavigationProvider.getNavigator(this).trimRoute()
        } else {
            val navigator = TalnolorNavigationProvider.getNavigator(this)
            val navigationMapScreen = NavigationMapScreen()
            val bundle = MapScreen.ScreenArgs.buildArgs("default", null, 30)
            bundle.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false)
            bundle.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", true)
            bundle.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
            navigationMapScreen.arguments = bundle
            navigator.navigateTo(navigationMapScreen, 7)
        }
    }

    override fun supportsNavigationBanner(): Boolean {
        // While the map is shown, the map screen decides whether a navigation banner is supported.
        return if (mapShown && mapScreen != null) {
            mapScreen!!.supportsNavigationBanner()
        } else {
            super.supportsNavigationBanner()
        }
    }

    /**
     * Stores the connection in history and shows a short snackbar, even when the connection has
     * expired. Resolving favorites and scheduling a reminder happen only when the connection has
     * not expired.
     */
    fun storeConnection(resolveFavorites: Boolean, remind: Boolean) {
        val connection = currentConnection ?: return
        val isExpired = isConnectionExpired(connection)
        History.add(JsonConnection(connection), historyFilter)
        quickactions!!.setSaveButtonState(true)
        // -1 is Snackbar.LENGTH_SHORT.
        contentContainer!!.createSnackbar(R.string.haf_toast_connection_stored, -1)
            .show()
        if (resolveFavorites && !isExpired) {
            ConcurrencyUtils.runOnBackgroundThread(FavoriteResolveTask(2, this, connection))
        }
        if (remind && !isExpired) {
            val reminderType = AlertEntry.Type.CONNECTION_REMINDER
            TrackingUtils.trackReminderEvent(1, reminderType)
            val reminderManager = AlertManager.getInstance(requireContext())
            val reminder = AlertEntry.create(requireContext(), connection, requestParams, reminderType)
            val appContext = requireContext()
            ObservableValue(ArrayList<Any>())
            RssRepository.instance.storage.refresh()
            // BlockingCalls.run waits for loadAll to finish, so this path blocks its calling
            // thread until the RSS storage has loaded.
            BlockingCalls.run(RssRepository.instance.storage.loadAll())
            val userId = UserIdParser.parse(
                PushRegistrationHandler.getInstance().getUserId(appContext)
            )
            // The last flag is true only when a parsed user id exists and is not empty.
            reminderManager.schedule(reminder, false, userId != null && !userId.isEmpty())
        }
    }

    fun isOnlineHybrid(): Boolean {
        // True only in HYBRID search mode with a list of connections that reports itself as
        // online.
        val connectionList = currentConnectionParams
        return MainConfig.instance.getSearchMethod() === MainConfig.SearchMethod.HYBRID &&
                connectionList != null && connectionList.isOnline()
    }

    /**
     * Example: REFRESH_DETAIL_SCREEN_ENABLED true, search method ONLINE, no hybrid list gives
     * true. The same settings under OFFLINE search, or an online list in HYBRID mode, give false.
     */
    fun isRefreshEnabled(): Boolean {
        val settings = MainConfig.instance
        val isEnabled = settings.getBoolean("REFRESH_DETAIL_SCREEN_ENABLED", false) &&
                settings.getSearchMethod() !== MainConfig.SearchMethod.OFFLINE
        return isEnabled && !isOnlineHybrid()
    }

    inner class ConnectionUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshUi()
        }
    }

    /**
     * The [QuickactionView.ButtonVisibility] which configures the
     * quickactions-View.
     */
    inner class QuickactionConfig : QuickactionView.ButtonVisibility() {
        val settings: MainConfig = MainConfig.instance
        var navigateAvailable = false

        /** The refresh sets it when the connection has no navigation target. */
        var hideNavigation: Boolean
            get() = !navigateAvailable
            set(value) {
                navigateAvailable = !value
            }

        /**
         * Returns the selected tariff's external link text, or null when there is no tariff state
         * or link.
         */
        override fun getTariffsText(): String? {
            val state = connectionViewModel!!.selectedTariff.value
            val link = if (state != null) state.externalLink else null
            return if (link != null) link.text else null
        }

        override fun isCalendarVisible(): Boolean {
            return settings.getBoolean("DETAILS_SAVE_CALENDAR", false)
        }

        /**
         * && binds tighter than ||, so SMS counts only when it is both configured and available on
         * the device. Example: email off, SMS on but unavailable, calendar off, location off hides
         * export. Turning on the export menu command always hides it.
         */
        override fun isExportVisible(): Boolean {
            return !settings.getBoolean("DETAILS_EXPORT_COMMAND", false) &&
                    (settings.getBoolean("EXPORT_DIALOG_EMAIL", true) ||
                            settings.getBoolean("EXPORT_DIALOG_SMS", true) &&
                            requireContext().isSMSAvailable() ||
                            settings.getBoolean("EXPORT_DIALOG_CALENDAR", true) ||
                            settings.getBoolean("EXPORT_DIALOG_LOCATION", false))
        }

        override fun isTariffsVisible(): Boolean {
            val state = connectionViewModel!!.selectedTariff.value
            return (if (state != null) state.externalLink else null) != null
        }

        /**
         * The map quickaction shows only when maps are used and the map is not offered as a menu
         * command.
         */
        override fun isMapVisible(): Boolean {
            return settings.getBoolean("USE_MAPS", true) && !settings.getBoolean(
                "DETAILS_MAP_COMMAND",
                false
            )
        }

        /**
         * Needs navigation mode 2, and navigateAvailable, which is cleared through hideNavigation.
         */
        override fun isNavigateVisible(): Boolean {
            return settings.getNavigationMode() == 2 && navigateAvailable
        }

        /**
         * In external push setup mode, the button needs a connection and requestParams. It then
         * shows when the connection has no IV section other than walk or transfer and has a
         * JourneyCardData section, or when its GIS type is CARONLY. The general push flags are not
         * checked in that mode. Otherwise the push feature flags decide, unless the connection is
         * individual-only and PUSH_HIDE_FOR_IV_CONNECTIONS is set.
         */
        override fun isPushVisible(): Boolean {
            val connection = currentConnection
            var visible = false
            if (MainConfig.instance.getBoolean("VAO_EXTERNAL_PUSH_SETUP", false)) {
                if (connection != null && requestParams != null) {
                    var containsIvSection = false
                    var containsJourneySection = false
                    for (i in 0 until connection.getSectionCount()) {
                        val section = connection.getSection(i)
                        if (section is IvSection) {
                            if (section.getType() != IVGisType.WALK &&
                                section.getType() != IVGisType.TRANSFER
                            ) {
                                containsIvSection = true
                            }
                        }
                        if (section is JourneyCardData) {
                            containsJourneySection = true
                        }
                    }
                    // Reads as (no non-walk IV section and a journey section) or CAR only.
                    if (!containsIvSection && containsJourneySection ||
                        connection.getGisType() == ConnectionGisType.CARONLY
                    ) {
                        visible = true
                    }
                }
                return visible
            }
            if (connection != null) {
                // Reads as flag 1 or flag 2 or (push enabled and new push activation).
                val hasPushFeature =
                    settings.isPushFlagSet(1) || settings.isPushFlagSet(2) ||
                            settings.isPushEnabled() && settings.getBoolean("DETAILS_NEW_PUSH_ACTIVATION", false)
                val hiddenForIndividual = MainConfig.instance.getBoolean(
                    "PUSH_HIDE_FOR_IV_CONNECTIONS",
                    false
                ) && isIndividualOnly(connection)
                if (hasPushFeature && !hiddenForIndividual) {
                    visible = true
                }
            }
            return visible
        }

        /**
         * Saving needs a reconstruction key, since only connections that have one can be stored.
         */
        override fun isSaveVisible(): Boolean {
            val connection = currentConnection
            return connection != null && connection.getReconstructionKey() != null &&
                    settings.getBoolean("ENABLE_STORED_CONNECTIONS", false)
        }
    }

    /**
     * Opens a new overview searching alternatives for the current connection. It needs both a
     * connection and requestParams, and does nothing otherwise.
     */
    inner class AlternativesClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val connection = currentConnection
            if (connection != null) {
                val params = requestParams
                if (params != null) {
                    val alternativesSearchParams = RequestParams2.getAlternativesSearchParams(
                        params,
                        connection
                    )
                    val bundle = ConnectionOverviewFragment.Arguments.create(
                        alternativesSearchParams, false, false, null, true, false
                    )
                    val connectionsScreen = ConnectionOverviewFragment()
                    connectionsScreen.arguments = bundle
                    TalnolorNavigationProvider.getNavigator(this@ConnectionDetailsScreen)
                        .navigateTo(connectionsScreen, 7)
                }
            }
        }
    }

    /**
     * The [ViewPager.OnPageChangeListener] which keeps the view in sync with the pager.
     */
    inner class ConnectionPageChangeListener : ViewPager.OnPageChangeListener {
        var wasScrolling = false

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val data = connectionSelector.selectedConnection.value
            if (data != null) {
                val connectionList = data.payload
                if (connectionList != null) {
                    // Only react once a scroll has settled
                    if (positionOffsetPixels != 0) {
                        wasScrolling = true
                        return
                    }
                    // A zero-offset callback that follows no scroll, such as the initial layout,
                    // is ignored.
                    if (!wasScrolling) {
                        return
                    }
                    wasScrolling = false
                    val rtlPosition = connectionList.getConnectionCount() - 1 - position
                    val connection = connectionList.getConnection(if (isRtl) rtlPosition else position)
                    // to not unnecessarily re-set the connection to the viewmodel
                    if (connection !== data.connection) {
                        connectionSelector.selectConnection(connection, data.groupId)
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {}
    }

    /**
     * The [SwipeRefreshLayout.OnRefreshListener] which handles refresh events.
     */
    inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            requestRefresh()
        }
    }

    /**
     * The [CustomListView.OnItemClickListener] which handles the selection of a specific item of the list.
     */
    inner class ConnectionItemClickListener : CustomListView.OnItemClickListener {
        override fun onItemClick(position: Int, view: View?, parent: CustomListView?) {
            if (connectionAdapter == null) {
                return
            }
            var time: Timestamp? = null
            val tag = view?.tag
            if (tag is JourneyCardData) {
                val adapter = connectionAdapter
                if (adapter != null) {
                    onJourneySelected(adapter.connection, tag)
                }
            } else if (tag is IvSection) {
                val section: Section = tag
                if (connectionAdapter != null) {
                    val detailsMapScreen = MapScreen.newInstance("default")
                    mapViewModel = MapViewModel.forScreen(requireActivity(), detailsMapScreen)
                    detailsMapScreen.lifecycle.addObserver(mapLifecycleObserver)
                    val connection = connectionAdapter!!.connection
                    val viewLifecycleOwner = getViewLifecycleOwner()
                    // The map view model is bound to the new map screen first, so the map
                    // connection is enriched and replaced before the zoom calls below.
                    if (mapViewModel != null) {
                        if (connection != null) {
                            connection.enrichAsync(requireContext(), viewLifecycleOwner)
                                .awaitDeferred(
                                    ConnectionEnrichedCallback(this@ConnectionDetailsScreen, connection),
                                    viewLifecycleOwner
                                )
                        }
                        updateMapConnection(connection)
                    }
                    // Zooms to the section's polyline when it has points, and otherwise to the
                    // bounds of its departure and arrival points.
                    val polyline = section.getGisData()
                    if (polyline.points.isNotEmpty()) {
                        val points = polyline.points.toTypedArray()
                        mapViewModel!!.zoom(ZoomPositionBuilder().setBoundsValue(*points))
                    } else {
                        mapViewModel!!.zoom(
                            ZoomPositionBuilder().setBoundsValue(
                                section.getDeparture().location.requireGeoPoint(),
                                section.getArrival().location.requireGeoPoint()
                            )
                        )
                    }
                    TalnolorNavigationProvider.getNavigator(this@ConnectionDetailsScreen)
                        .navigateTo(detailsMapScreen, 7)
                }
            } else if (tag is Stop) {
                val adapter = connectionAdapter
                if (adapter != null) {
                    val connection = adapter.connection
                    val locationInfo = StationTableTabs(null, BoardType.INFO)
                    val location = tag.location
                    // Times of -1 or lower count as absent. The arrival time is preferred over the
                    // departure time, and either one is placed on the connection's departure date.
                    // With neither, time stays null unless REQUEST_NOW_SETS_NOW_MODE is false, in
                    // which case it is the current Timestamp.
                    var stopTime = tag.arrivalTime
                    if (stopTime <= -1) {
                        stopTime = tag.departureTime
                        if (stopTime <= -1) {
                            if (!MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                                time = Timestamp()
                            }
                        } else {
                            time = connection!!.getDepartureDate().withTime(stopTime)
                        }
                    } else {
                        time = connection!!.getDepartureDate().withTime(stopTime)
                    }
                    val station = TripRequests.newInstanceForLocation(locationInfo, location, time)
                    TalnolorNavigationProvider.getNavigator(this@ConnectionDetailsScreen)
                        .navigateTo(station, 7)
                }
            }
        }
    }

    inner class PushClickListener : View.OnClickListener {
        val screen: ConnectionDetailsScreen get() = this@ConnectionDetailsScreen

        /**
         * Requires the current connection and a history item for requestParams. It broadcasts the
         * connection's reconstruction key and the wrapped trip search locally, and otherwise sends
         * nothing.
         */
        fun sendPushSubscriptionRequest() {
            val history: HistoryRepository<RequestParams2> = History.getConnectionRequestHistory()
            val historyItem: HistoryItem<RequestParams2>? = history.getItem(requestParams)
            val connection = currentConnection
            if (connection != null && historyItem != null) {
                val reconKey = connection.getReconstructionKey()
                val data = VaoExternalRequestParamsWrapper(historyItem.getData())
                val intent = Intent("de.talnolor.push.subscribe")
                intent.putExtra("de.talnolor.extras.ctx_recon", reconKey)
                intent.putExtra("de.talnolor.extras.trip_search", data)
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
            }
        }

        /**
         * In external push setup mode the request is sent straight away for a favorite. Otherwise
         * the trip search is first marked as favorite, and the request is sent only on success;
         * failures are ignored. Without requestParams nothing happens. Outside that mode, the new
         * activation runs a combined task in the background, and the old path resolves details
         * asynchronously before calling its callback.
         */
        override fun onClick(v: View?) {
            Webbug.trackEvent("push-pressed")
            val useVaoPush = MainConfig.instance.getBoolean("VAO_EXTERNAL_PUSH_SETUP", false)
            if (useVaoPush) {
                val params = requestParams
                if (params != null) {
                    if (History.isFavorite(params)) {
                        sendPushSubscriptionRequest()
                    } else {
                        History.markAsFavorite(
                            requestParams, true,
                            object : HAFExternalFavoriteCallback {
                                override fun failure(code: Int, message: String?, details: String?) {}

                                override fun success(
                                    locations: List<HAFExternalFavoriteLocation>,
                                    tripSearches: List<HAFExternalFavoriteTripSearch>
                                ) {
                                    sendPushSubscriptionRequest()
                                }
                            })
                    }
                }
                return
            }
            if (MainConfig.instance.getBoolean("DETAILS_NEW_PUSH_ACTIVATION", false)) {
                ConcurrencyUtils.runOnBackgroundThread(
                    CombinedSubscriptionTask(0, this@ConnectionDetailsScreen)
                )
            } else {
                val callback = LocationOrDetailsCallback(1, this)
                val provider = ConnectionDetailsProvider(this@ConnectionDetailsScreen)
                async({ provider.invoke() }) { callback(this) }
            }
        }
    }

    inner class ExportClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            Webbug.trackEvent("share-pressed")
            showShareDialog()
        }
    }

    inner class CalendarClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val connection = currentConnection ?: return
            Webbug.trackEvent("calendar-pressed")
            CalendarExport.addToCalendar(requireContext(), ConnectionCalendarEvent(connection))
        }
    }

    inner class MapClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            Webbug.trackEvent("map-pressed")
            if (!mapShown) {
                showMap(true)
            }
        }
    }

    /**
     * Toggles the saved state. A stored connection is deleted, with an undo action on the
     * snackbar. An expired one only gets a toast, though it is tracked as a save. Otherwise it is
     * saved either through a dialog task on a background thread or directly, depending on
     * STORED_CONNECTIONS_SHOW_DIALOG.
     */
    inner class SaveClickListener : View.OnClickListener {
        val screen: ConnectionDetailsScreen get() = this@ConnectionDetailsScreen

        override fun onClick(v: View?) {
            val connection = currentConnection ?: return
            if (History.isStored(connection)) {
                Webbug.trackEvent("mytrips-deleted")
                History.delete(connection, true)
                quickactions!!.setSaveButtonState(false)
                val snack: Snackbar = contentContainer!!.createSnackbar(R.string.haf_toast_connection_erased,
                    Snackbar.LENGTH_LONG
                )
                // ActionClickListener10 receives the deleted connection so the undo action has it
                // to work with.
                snack.setAction(R.string.haf_undo, ActionClickListener10(1, this, connection))
                snack.show()
            } else if (isConnectionExpired(connection)) {
                Webbug.trackEvent("mytrips-saved")
                showToast(
                    context,
                    R.string.haf_toast_connection_not_stored_expired
                )
            } else {
                Webbug.trackEvent("mytrips-saved")
                if (MainConfig.instance.getBoolean(
                        "STORED_CONNECTIONS_SHOW_DIALOG",
                        false
                    )
                ) {
                    ConcurrencyUtils.runOnBackgroundThread(SaveDialogTask(this, connection))
                } else if (!History.isStored(connection)) {
                    History.add(JsonConnection(connection), historyFilter)
                    quickactions!!.setSaveButtonState(true)
                    contentContainer!!.createSnackbar(R.string.haf_toast_connection_stored, -1)
                        .show()
                }
            }
        }
    }

    /**
     * Opens the selected tariff's external link with the current connection and requestParams
     * attached. It does nothing when there is no link.
     */
    inner class TariffBarClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val state = connectionViewModel!!.selectedTariff.value
            val content = if (state != null) state.externalLink else null
            if (content != null) {
                content.connection = currentConnection
                content.requestParams = requestParams
                ExternalLinkUtils.openLink(
                    requireActivity(), content,
                    TalnolorNavigationProvider.getNavigator(this@ConnectionDetailsScreen),
                    "tariffcontent-bar-pressed"
                )
            }
        }
    }

    /**
     * Has no body, so it relies entirely on the interface's default members.
     */
    inner class EmptyTimerListener : ConnectionDetailsAdapter.TimerListener

    /**
     * Set as the overview button's click handler only for HCI versions below 1.5. It passes the
     * connection and the serialized request params, or null, to TariffListScreen.
     */
    inner class TariffOverviewClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val connection = currentConnection ?: return
            Webbug.trackEvent("tariff-overview-pressed")
            val tariffArguments = ConnectionBundleWriter()
            tariffArguments.putConnection(connection)
            val params: TalnolorRequest? = requestParams
            val serializedParams = if (params != null) params.serialize() else null
            val bundle = tariffArguments.bundle
            bundle.putString("de.talnolor.tariff.TariffListScreen.EXTRA_REQ_PARAMS", serializedParams)
            val tariffScreen = TariffListScreen()
            tariffScreen.arguments = bundle
            TalnolorNavigationProvider.getNavigator(this@ConnectionDetailsScreen).navigateTo(tariffScreen, 7)
        }
    }

    /**
     * Tracks navigation events to update the navigate-button.
     */
    inner class NavigationActionListener : NavigationListener {

        var navigationState: NavigationState? = null

        /**
         * Ordinals 0 and 3 update the navigate button. Ordinal 18 first starts a push state update
         * in the background and then updates it too. Every other event is ignored. The method
         * returns true in all cases.
         */
        override fun onNavigationEvent(type: NavigationEvent): Boolean {
            // Events are identified by their position in the enum
            val ordinal = type.ordinal
            if (ordinal != 0 && ordinal != 3) {
                if (ordinal != 18) {
                    return true
                }
                ConcurrencyUtils.runOnBackgroundThread(PushStateUpdateTask(1, this@ConnectionDetailsScreen))
            }
            val navEnabled = canNavigate(currentConnection, navigationState)
            quickactions!!.setNavigateButtonState(navEnabled)
            navigateEnabled = navEnabled
            return true
        }

        override fun onEditableNavigationProperty(key: Int, value: Int) {}
    }

    /**
     * When the content fade ends, the target is hidden, mapShown is set and the menu actions
     * switch to the list action. mapTransitioning is cleared 300 ms later by a Handler on the
     * thread running the callback.
     */
    inner class HideAnimationListener(val hideTarget: ViewGroup) :
        Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            hideTarget.visibility = View.GONE
            mapShown = true
            updateMenuActions(false)
            val h = Handler()
            h.postDelayed(object : Runnable {
                override fun run() {
                    mapTransitioning = false
                    h.removeCallbacks(this)
                }
            }, 300)
        }

        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Applies the requested visibility to stickyContainer only once its fade has finished.
     */
    inner class StickyVisibilityListener(val visibleTarget: Boolean) :
        Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            stickyContainer.setVisible(visibleTarget)
        }

        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * The reverse of HideAnimationListener: clears mapShown, restores the map action, and clears
     * mapTransitioning 300 ms after the animation ends.
     */
    inner class MapHideAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            mapShown = false
            updateMenuActions(false)
            val h = Handler()
            h.postDelayed(object : Runnable {
                override fun run() {
                    mapTransitioning = false
                    h.removeCallbacks(this)
                }
            }, 300)
        }

        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }

    class NamedAction(
        val label: String,
        val action: Runnable
    ) {
        /**
         * Returns only the label, so any list that displays items through toString shows the
         * label.
         */
        override fun toString(): String {
            return label
        }
    }

    /**
     * Handles clicks on the navigate-button in the [QuickactionView].
     */
    inner class NavigateClickListener(state: SimpleNavigationManager) : View.OnClickListener {
        val navigationState: NavigationState = state

        override fun onClick(v: View?) {
            Webbug.trackEvent("navigate-pressed")
            val connection = currentConnection
            if (connection != null && NavigationUtils.hasNavigationTarget(connection)) {
                val state = navigationState
                if (canNavigate(connection, state)) {
                    openNavigationMap()
                } else if (state.isRunning) {
                    NavigationUtils.showStopDialog(
                        requireContext(), true,
                        ConnectionDetailsCallback(connection, state, this@ConnectionDetailsScreen)
                    )
                } else {
                    ConcurrencyUtils.runOnBackgroundThread(
                        NavigationCheckTask(connection, state, this@ConnectionDetailsScreen)
                    )
                }
            }
        }
    }

    companion object {
        const val accessIndex = 0

        /**
         * On the first call the stub is found and inflated, which takes it out of the layout.
         * Later calls look up subscription_state_message instead. If neither exists, nothing is
         * shown.
         */
        @JvmStatic
        fun showStateMessage(
            iconRes: Int,
            logoHolder: ViewGroup,
            message: String?
        ) {
            val stateMessage: View?
            if (logoHolder
                    .findViewById<View>(R.id.stub_subscription_state_message) != null
            ) {
                val stub =
                    logoHolder.findViewById<View>(R.id.stub_subscription_state_message) as ViewStub
                stateMessage = stub.inflate()
            } else {
                stateMessage = logoHolder
                    .findViewById(R.id.subscription_state_message)
            }
            if (stateMessage != null) {
                val stateIcon = stateMessage.findViewById<ImageView>(R.id.attribute_icon)
                stateIcon.setImageResource(iconRes)
                val stateText: TextView = stateMessage.findViewById(R.id.attribute_text)
                stateText.text = message
                stateMessage.visibility = View.VISIBLE
            }
        }

        /**
         * Creates the MapScreen to open the map for the given section.
         *
         * @param firstSection a section of the connection, or `null`
         * @param title the title of the map screen
         */
        @JvmStatic
        fun createDetailsMapScreen(firstSection: Section?, title: String?): MapScreen {
            var screen = MapScreen.newInstance("default")
            if (MainConfig.instance.getBoolean("DETAILS_MAP_SWIPE_ENABLED", false)
                && firstSection == null
            ) {
                screen = NavigationMapScreen()
                val bundle = MapScreen.ScreenArgs.buildArgs("default", null, 30)
                bundle.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", true)
                bundle.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", false)
                bundle.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
                screen.arguments = bundle
            }
            screen.title = title
            return screen
        }

        @JvmStatic
        fun isConnectionExpired(connection: Connection): Boolean {
            val time = connection.getDepartureDate().withTime(
                connection.getArrivalStop().arrivalTime
            )
            time.addMinutes(120)
            return Timestamp.isInPast(time)
        }

        @JvmStatic
        fun canNavigate(connection: Connection?, state: NavigationState?): Boolean {
            return (MainConfig.instance.getNavigationMode() == 2
                    && History.getActiveConnectionRepository().getItem(connection)
                    != null &&
                    state!!.isRunning)
        }

        @JvmStatic
        fun isIndividualOnly(connection: Connection): Boolean {
            return connection.getGisType() == ConnectionGisType.WALKONLY ||
                    connection.getGisType() == ConnectionGisType.BIKEONLY ||
                    connection.getGisType() == ConnectionGisType.CARONLY
        }
    }
}
