/*
 * Drives a location search screen. On attach it reads its options and result target from the
 * arguments, then builds a search view model whose results, loading state, messages and events
 * feed a shared list adapter. The input row lives either in the action bar or on screen. Typing
 * runs searches, while picking an entry or submitting free text goes through
 * handleLocationSelected or the editor listener to returnResult, which posts a bundle under the
 * target's request key. onStart binds location updates and shows the input, onStop and onPause
 * undo that, and onResume refreshes notices and asks for permissions once.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.Location
import de.talnolor.data.request.CancelableTask
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.LocationCallback
import de.talnolor.tracking.Webbug
import de.talnolor.utils.hideKeyboard
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.showKeyboard
import de.talnolor.utils.ContactPermissionUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.async
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.createSnackbar
import de.talnolor.utils.putLocation
import kotlin.Unit

class ViaInputFragment : BaseMenuFragment() {

    companion object {
        const val NO_VALUE: Int = 0
    }

    /**
     * Binding id returned by the location service's bind() in onStart; the same id is released in
     * onStop and before rebinding in onStart.
     */
    var locationServiceRequestId: Int = 0
    /**
     * Request built in onStart with an interval of 30000; it is the handle that onStop and the
     * next onStart cancel.
     */
    var locationRequest: LocationTracker? = null
    var locationTask: CancelableTask? = null

    var pendingPermissionCheck: Boolean = false
    var permissionChecker: LocationPermissionChecker? = null

    var positionResolver: CurrentPositionResolver? = null
    /**
     * Kept so onDetach can cancel a station lookup started from handleLocationSelected.
     */
    var resolveTask: AsyncTask<Unit, Unit, Location>? = null

    var permissionLauncher: ActivityResultLauncher<Void?>? = null

    /**
     * Falls back to a default ScreenOptions in onAttach when the arguments carry none; most later
     * code dereferences it with !!.
     */
    var searchConfig: ScreenOptions? = null
    var resultCallback: LocationResultTarget? = null

    /**
     * Created once in onAttach and kept across view re-creation, which is why notices are checked
     * for duplicates before being added.
     */
    var adapter: LocationSearchAdapter? = null
    var viewModel: LocationSearchViewModel? = null
    var resultsContainer: ViewGroup? = null
    var inputEditText: EditText? = null
    var clearButton: ImageButton? = null
    var voiceButton: ImageButton? = null
    var progressView: View? = null

    /**
     * Read in onAttach from ENABLE_INPUT_IN_ACTIONBAR, true when unset; decides where the input
     * row is inflated and whether onStart and onStop touch the action bar.
     */
    var inAppBarMode = false
    var appBarInputContainer: ViewGroup? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach, before the fragment is created, since the activity-result API
        // requires registration before the fragment reaches STARTED.
        permissionLauncher = registerForActivityResult(SpeechInputContract(), LauncherResultHandler(this))

        // Both values are read only when arguments exist; a missing or wrongly typed result target
        // throws, so callers must pass a LocationResultTarget.
        arguments?.let { args ->
            (args.getSerializable("LocationSearchScreen.LocationSearchConfiguration") as? ScreenOptions)?.let {
                searchConfig = it
            }
            if (searchConfig == null) {
                searchConfig = ScreenOptions()
            }

            val target = args.getSerializable("LocationSearch.LocationResult")
            if (target is LocationResultTarget) {
                resultCallback = target
            } else {
                throw IllegalArgumentException("locationsearch did not receive a callback")
            }
        }

        // Only the first attach builds the adapter, so a fragment attached again keeps its list
        // and notices.
        if (adapter == null) {
            adapter = LocationSearchAdapter(context, searchConfig).apply {
                listener = CurrentLocationListener()
            }
        }

        inAppBarMode = MainConfig.instance.getBoolean("ENABLE_INPUT_IN_ACTIONBAR", true)

        setBackPressHandler(LocationSearchBackHandler(this))

        // The refinement opened in handleLocationSelected answers under this key, so its result
        // comes back here.
        FragmentResultManager.setFragmentResultListener("locSearchInternal", this, InternalLocationResultListener(this))
        FragmentResultManager.setFragmentResultListener("LocationSearchScreen.locationCameraInput", this, ResultBundleListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        permissionChecker = LocationPermissionChecker(requireContext())

        val onlineMode = !AppSettingsHolder.getInstance().isOfflineActive
        // A new view model is built on every view creation; the third argument is true only when
        // contacts, secondary and tertiary sources are all off.
        viewModel = CombinedLocationSearchViewModel(
            requireContext(),
            onlineMode,
            !searchConfig!!.includeContacts && !searchConfig!!.includeSecondarySource && !searchConfig!!.includeTertiarySource,
            searchConfig!!.filter,
            searchConfig!!.type,
            searchConfig!!.restrictResults
        ).apply {
            // Observers are bound to the view lifecycle, so they stop with the view and are added
            // again for the next one.
            results.observe(viewLifecycleOwner, ResultListObserver(adapter!!))
            extraItems.observe(viewLifecycleOwner, ExtraItemsObserver(adapter!!))
            loading.observe(viewLifecycleOwner, LoadingStateObserver(this@ViaInputFragment, 3))
            // a source's message (its error or the empty text) is the list's error row
            message.observe(viewLifecycleOwner) { adapter!!.errorText = it; adapter!!.notifyDataSetChanged() }
            events.observeEvent(viewLifecycleOwner, observer = @Suppress("UNCHECKED_CAST") (ObserverDispatcher(3, this@ViaInputFragment) as Observer<kotlin.Unit>))
        }

        // On first creation inputEditText is still null here, so the search starts with an empty
        // query. After re-creation the kept text is searched, unless it still equals the
        // configured initial text, which also searches empty.
        val initialQuery = inputEditText?.text?.toString() ?: ""
        viewModel?.search(if (initialQuery != searchConfig!!.initialText) initialQuery else "")

        // The view tree is inflated once and reused; later calls only unlink it from its old
        // parent, since Android refuses to add a view that already has a parent.
        if (resultsContainer == null) {
            resultsContainer = inflater.inflate(
                R.layout.haf_screen_location_search,
                viewGroup,
                false
            ) as ViewGroup

            resultsContainer?.findViewById<RecyclerView>(R.id.list_location_results)?.apply {
                setHasFixedSize(true)
                adapter = this@ViaInputFragment.adapter
                // Touches on the list close the keyboard.
                setOnTouchListener(TouchDismissListener())
            }

            // In app-bar mode the input row is a separate layout kept for the action bar's custom
            // view; otherwise the input stub inside the results layout is inflated and that same
            // container is searched.
            var inputContainer: ViewGroup? = if (inAppBarMode) {
                (inflater.inflate(
                    R.layout.haf_screen_location_search_input,
                    null
                ) as ViewGroup).also { appBarInputContainer = it }
            } else {
                resultsContainer
            }

            if (!inAppBarMode) {
                (resultsContainer?.findViewById<View>(R.id.stub_location_input) as? ViewStub)?.apply {
                    setLayoutResource(R.layout.haf_screen_location_search_input)
                    inflate()
                }
            }

            (inputContainer?.findViewById<View>(R.id.stub_location_edittext) as? ViewStub)?.apply {
                // The edit-text layout is picked by mode before inflation; the lookups below then
                // search the chosen container.
                setLayoutResource(
                    if (inAppBarMode) R.layout.haf_screen_location_search_edittext_appbar
                    else R.layout.haf_screen_location_search_edittext_onscreen
                )
                inflate()
            }

            // This runs after the input layout is inflated, so the app-bar fallback finds the view
            // in the input row.
            progressView = resultsContainer?.findViewById(R.id.progress_location_loading)
                ?: appBarInputContainer?.findViewById(R.id.progress_location_loading)

            inputEditText = inputContainer?.findViewById(R.id.input_location_name)
            searchConfig!!.initialText?.let { initialText ->
                inputEditText!!.setText(initialText)
                // The whole initial text is selected, so the first keystroke replaces it.
                inputEditText!!.setSelection(0, initialText.length)
            }
            searchConfig!!.hint?.let { hint ->
                inputEditText!!.hint = hint
            }
            // Two watchers run on each change: the first runs the search and updates the adapter's
            // query, the second posts FragmentRunnable with 1 to the UI thread.
            inputEditText!!.addTextChangedListener(QueryTextWatcher())
            inputEditText!!.addTextChangedListener(RefreshTextWatcher())
            inputEditText!!.setOnEditorActionListener(SubmitEditorActionListener())
            // Free-text mode shows a Go action, in line with SubmitEditorActionListener, which
            // returns text only when allowFreeText is set.
            inputEditText!!.imeOptions = if (searchConfig!!.allowFreeText) EditorInfo.IME_ACTION_GO else EditorInfo.IME_ACTION_SEARCH

            clearButton = inputContainer?.findViewById<ImageButton>(R.id.button_location_clear)?.apply {
                setOnClickListener(ClearClickListener())
            }
            voiceButton = inputContainer?.findViewById<ImageButton>(R.id.button_location_voice)?.apply {
                setOnClickListener(ClickDispatcher2(2, this@ViaInputFragment))
            }
        } else if (resultsContainer?.parent != null) {
            (resultsContainer?.parent as ViewGroup).removeView(resultsContainer)
        }

        // The notice depends on whether a target or a start is being chosen; only the target
        // notice gets an action, LocationPermissionAction.
        if (searchConfig!!.showSelectionNotice) {
            val notice: LocationSearchNotice
            if (searchConfig!!.isTargetSelection) {
                notice = LocationNoticeFactory.createNotice(NoticeType.LOCATION_TARGET_SET)
                notice.onActionButtonClickListener = LocationPermissionAction(this)
            } else {
                notice = LocationNoticeFactory.createNotice(NoticeType.LOCATION_START_SET)
            }
            val notices = adapter!!.notices
            // The adapter outlives the view, so this check keeps repeated onCreateView calls from
            // stacking the same notice; it relies on the notice's equality.
            if (!notices.contains(notice)) {
                notices.add(notice)
            }
            adapter!!.updateItems()
            adapter!!.notifyDataSetChanged()
        }

        return resultsContainer!!
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels a pending station lookup, with interruption allowed.
        resolveTask?.cancel(true)
    }

    override fun onResume() {
        super.onResume()

        Webbug.trackScreen(requireActivity(), "locationsearch-main")
        
        // An empty or blank field resets both the search and the adapter's query, so a returning
        // screen shows the unfiltered list.
        val currentText = inputEditText!!.text.toString().trim()
        if (currentText.isEmpty()) {
            viewModel?.search("")
            adapter?.query = ""
        }

        // Asked on every resume, so the position is refreshed whenever the screen comes back.
        requestCurrentLocation()

        val uiStore = PreferenceStore.getStore("locationsearchscreenstore")
        // The flag is written before the permission check, so the dialog is offered at most once
        // per store, even when permissions were already granted at that point.
        if (!uiStore.containsKey("shownpermissiondialog")) {
            if (MainConfig.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
                uiStore.put("shownpermissiondialog", "1")
                if (!permissionChecker!!.areAllPermissionsGranted()) {
                    PermissionRequestDialog(
                        permissionsRequest!!,
                        permissionChecker!!,
                        LocationPermissionRationale(requireContext()),
                        PermissionsResultCallback(this)
                    ).show(viewLifecycleOwner)
                }
            }
        }

        val needsContactPermission = ContactPermissionUtils.Companion.needsContactPermission(requireContext())
        val contactPermissionType = NoticeType.CONTACT_PERMISSION

        // The contact notice needs the platform to require the permission, contacts in the
        // options, a combined view model or a contacts source, and
        // shouldShowContactPermissionView; once shown, the method returns before the removal
        // below.
        if (needsContactPermission && searchConfig!!.includeContacts) {
            var hasContactsPermission = false
            val vm = viewModel
            if ((vm as Any?) is CombinedLocationSearchViewModel) {
                hasContactsPermission = true
            } else if (vm is LocationSearchViewModel && vm.activeSources.containsKey(SearchSuggestion.SuggestionType.CONTACTS)) {
                hasContactsPermission = true
            }

            if (hasContactsPermission && ContactPermissionUtils.Companion.shouldShowContactPermissionView()) {
                val notice = LocationNoticeFactory.createNotice(contactPermissionType)
                notice.onActionButtonClickListener = ClickActionHandler(this, 2)
                notice.onCloseButtonClickListener = NoticeCloseAction()
                val notices = adapter!!.notices
                if (!notices.contains(notice)) {
                    notices.add(notice)
                }
                adapter!!.updateItems()
                adapter!!.notifyDataSetChanged()
                return
            }
        }

        val notices = adapter!!.notices
        // Walking from the end keeps the unvisited indices valid while removing; with notices [A,
        // C, C] it removes index 2, then 1, leaving [A].
        for (index in notices.indices.reversed()) {
            if (notices[index].noticeType == contactPermissionType) {
                notices.removeAt(index)
            }
        }
        adapter!!.updateItems()
        adapter!!.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()

        // Only the app-bar input row has to be placed into the action bar here; onStop takes it
        // back out.
        if (inAppBarMode) {
            updateActionBar(true)
        }

        runOnUiThread(FragmentRunnable(this, 1))

        // The keyboard opens only for an enabled field.
        if (inputEditText!!.isEnabled) {
            showKeyboard(inputEditText)
        }

        // Direction updates need LOCATION_DIRECTION_SHOW, false when unset, and granted location
        // permissions.
        if (MainConfig.instance.getBoolean("LOCATION_DIRECTION_SHOW", false) &&
            permissionChecker!!.areAllPermissionsGranted()
        ) {
            // A request and binding left from an earlier start are cancelled and released before
            // binding again, so bindings do not pile up across restarts.
            locationRequest?.let {
                val service = LocationServiceFactory.getLocationService(requireContext())
                service.cancelRequest(it)
                service.release(locationServiceRequestId)
            }
            val service = LocationServiceFactory.getLocationService(requireContext())
            locationServiceRequestId = service.bind()
            locationRequest = LocationTracker(ErrorListener()).apply {
                setInterval(30000)
            }
            // The last known location is fetched as a task, which ErrorListener cancels once a
            // fresh fix arrives.
            locationTask = service.getLastLocation(LastLocationCallback(this, service))
        }
    }

    override fun onStop() {
        super.onStop()
        if (inAppBarMode) {
            updateActionBar(false)
        }
        // Cancels the request and releases the binding id taken in onStart.
        locationRequest?.let {
            val service = LocationServiceFactory.getLocationService(requireContext())
            service.cancelRequest(it)
            service.release(locationServiceRequestId)
        }
    }

    override fun onPause() {
        super.onPause()

        // Closes the keyboard and cancels any running current-position lookup whenever the screen
        // is paused.
        requireContext().hideKeyboard(resultsContainer)
        positionResolver?.cancel()
    }

    /**
     * Despite the name, true shows appBarInputContainer as the custom view and hides the title,
     * and false does the reverse.
     */
    fun updateActionBar(hide: Boolean) {
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            // The row is reattached only when the action bar holds a different custom view; it is
            // first detached from any old parent, and -1 for both sizes is MATCH_PARENT.
            if (it.customView !== appBarInputContainer) {
                if (appBarInputContainer?.parent != null) {
                    (appBarInputContainer?.parent as ViewGroup).removeView(appBarInputContainer)
                }
                it.setCustomView(appBarInputContainer, ActionBar.LayoutParams(-1, -1))
            }
            it.setDisplayShowCustomEnabled(hide)
            it.setDisplayShowTitleEnabled(!hide)
        }
    }

    override fun onPermissionsResult(map: Map<String, Boolean>) {
        // An empty map also passes all, so it triggers a location request too.
        if (map.values.all { it }) {
            requestCurrentLocation()
        }
        // The resolver learns of every result, granted or not.
        positionResolver?.onPermissionStateChange(map)
    }

    fun requestCurrentLocation() {
        // A one-shot request with timestamp 10000; CurrentPositionListener2 passes each fix to the
        // view model and ignores errors and timeouts.
        if (MainConfig.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
            LocationServiceFactory.getLocationService(requireContext()).requestLocation(
                LocationTracker(CurrentPositionListener2()).apply {
                    timestamp = 10000L
                }
            )
        }
    }

    fun handleLocationSelected(location: Location) {
        // type 98 is the current-position entry
        if (location.isToRefine || location.type == 98) {
            // A refinable entry opens the refinement screen, whose answer comes back under
            // locSearchInternal; a current-position entry that needs no refinement falls through
            // to the permission check below.
            if (location.isToRefine) {
                LocationSearchController.openRefinement(
                    TalnolorNavigationProvider.getNavigator(this),
                    location,
                    LocationResultTarget("locSearchInternal", null),
                    0,
                    searchConfig!!.refineOption
                )
                return
            }
        } else if ("stationFinderLocation" == resultCallback?.requestKey) {
            // For the station finder the location is resolved through async and handed to the
            // result handler; the task is kept so onDetach can cancel it.
            resolveTask = async(
                StationLocationResolver(this, location),
                StationLocationResultHandler(this)
            )
            return
        }

        // Other locations reach the else branch because their type is not 98; a current position
        // without permission gets a snackbar offering to request it instead of a result.
        if (!permissionChecker!!.areAllPermissionsGranted() && location.type == 98) {
            resultsContainer?.createSnackbar(R.string.haf_permission_location_snackbar,
                Snackbar.LENGTH_LONG
            )?.apply {
                setAction(R.string.haf_permission_location_snackbar_action, LocationPermissionAction(this@ViaInputFragment))
                show()
            }
        } else {
            // The route is trimmed before the result is dispatched.
            TalnolorNavigationProvider.getNavigator(this).trimRoute()
            returnResult(location, false)
        }
    }

    /**
     * The target's payload is echoed back as ResultId; the location key is left out when result is
     * null, and nothing is sent without a callback.
     */
    fun returnResult(result: Location?, canceled: Boolean) {
        val bundle = Bundle().apply {
            putSerializable("LocationSearch.ResultId", resultCallback?.payload)
            putBoolean("LocationSearch.Canceled", canceled)
            result?.let {
                putLocation("LocationSearch.ResultLocation", it)
            }
        }
        resultCallback?.let { FragmentResultManager.dispatchResult(bundle, it.requestKey) }
    }

    inner class TouchDismissListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            requireContext().hideKeyboard(resultsContainer)
            // Returning false leaves the touch to the list, so scrolling still works.
            return false
        }
    }

    inner class QueryTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Every change searches at once, with no delay between keystrokes.
            s.toString().let {
                viewModel?.search(it)
                adapter?.query = it
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    inner class RefreshTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            runOnUiThread(FragmentRunnable(this@ViaInputFragment, 1))
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    inner class SubmitEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            requireContext().hideKeyboard(resultsContainer)

            // Text is returned only in free-text mode, and only for keyboard actions without a key
            // event or for the Enter key; other actions just close the keyboard.
            if (searchConfig!!.allowFreeText &&
                (event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                var location: Location? = null
                val cleanedText = inputEditText!!.text.toString()
                // An empty field returns a null location with canceled false.
                if (cleanedText.isNotEmpty()) {
                    // free-text entry, copied with the refine flag set
                    location = Location(cleanedText, 0).let {
                        Location(it.name, it.type, it.geoPoint, it.altitude, it.stationNumber, it.provider, it.distance, it.remoteId, true, it.icon, it.iconResource, it.productMask, it.wasCurrentPosition, it.accuracyInMeters, it.infotexts, it.interAppUrl, it.websiteURL, it.dataGrids, it.messages, it.mainMast, it.isMapSelectable, it.tariff, it.extCont, it.description, it.contentStyle, it.mapDisplayMode, it.mapMarkerContentStyleTemplateId, it.isFavorable, it.isUpToDate, it.products, it.childLocations, it.floorInfo, null, it.externalObjectId, it.externalReferenceId, it.poiCategory)
                    }
                }
                returnResult(location, false)
                TalnolorNavigationProvider.getNavigator(this@ViaInputFragment).trimRoute()
            }
            // The action is always consumed, so the keyboard's default handling never runs.
            return true
        }
    }

    inner class ClearClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clearing goes through QueryTextWatcher, which then searches for the empty text.
            inputEditText!!.setText("")
        }
    }

    inner class CurrentLocationListener : LocationSearchAdapter.Listener {
        override fun onCurrentPositionRequested(i: Int) {
            // Without location permission a snackbar offers to request it; otherwise any earlier
            // resolver is cancelled first, so at most one lookup started here runs.
            if (!permissionChecker!!.areAllPermissionsGranted()) {
                resultsContainer?.createSnackbar(R.string.haf_permission_location_snackbar,
                    Snackbar.LENGTH_LONG
                )?.apply {
                    setAction(R.string.haf_permission_location_snackbar_action, LocationPermissionAction(this@ViaInputFragment))
                    show()
                }
            } else {
                positionResolver?.cancel()
                positionResolver = CurrentPositionResolver(
                    requireActivity(),
                    permissionsRequest!!,
                    null,
                    CurrentPositionResultHandler(this@ViaInputFragment),
                    0
                ).apply {
                    // Errors are shown in a dialog, but no wait dialog appears while the position
                    // is resolved on a new thread.
                    setShowErrorDialog(true)
                    setShowWaitDialog(false)
                    startOnNewThread()
                }
            }
        }
    }

    inner class ErrorListener : LocationCallback {
        override fun onLocationFound(positioning: GeoPositioning) {
            // A fresh fix cancels the last-known-location task and moves the adapter's reference
            // point on the UI thread; errors and timeouts are ignored.
            locationTask?.cancel()
            adapter?.let { listAdapter ->
                runOnUiThread(ReferencePointUpdater(listAdapter, positioning.point))
            }
        }

        override fun onError(error: LocationCallback.ErrorType?) {}

        override fun onTimeout() {}
    }

    inner class CurrentPositionListener2 : LocationCallback {
        override fun onLocationFound(positioning: GeoPositioning) {
            viewModel?.setCurrentPosition(positioning)
        }

        override fun onError(error: LocationCallback.ErrorType?) {}

        override fun onTimeout() {}
    }
}
