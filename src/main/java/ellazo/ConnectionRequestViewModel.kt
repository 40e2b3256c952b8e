/*
 * Turns the stored connection request into observable display state for a request header: start,
 * target and via texts, drag-and-drop tags, the now button and the options summary. refresh reads
 * the request from ConnectionRequestStorage and posts the derived values, while setDate and
 * setDepart write back into that storage. Values that refresh does not post, such as the selected
 * and focussed flags, are left to the screen.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.data.history.asSmart
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.multiMapLiveData
import kotlin.Pair

class ConnectionRequestViewModel(internal val context: Context) : DateSelectionSource, DateSelectionTarget {

    /**
     * getRequest calls current() on this holder at each use instead of keeping the request in a
     * field, so each step reads what the storage holds at that moment.
     */
    private val requestHolder: PreferenceBase<RequestParams2> = ConnectionRequestStorage
    /**
     * Read only by updateOptionsDescription, so a change shows after the next call of that method
     * or of refresh.
     */
    internal var excludeVias = false

    /** Set by the request screen: false where the request heads the results rather than being its own form. */
    val isInFormScreen = PostableLiveData(true)

    /** Set by the request screen, which always shows its header. */
    var isHeaderVisible = true

    val dateTimeButtonSelected = PostableLiveData(false)
    val startText = PostableLiveData<CharSequence>()
    val startTag = PostableLiveData<Pair<Int, Any?>>()
    val startDescription = PostableLiveData<Text>()
    val startSelected = PostableLiveData(true)
    val startFocussed = PostableLiveData<Boolean>()
    val viaText = PostableLiveData<Text>()
    val viasVisible = viaText.mapLiveData(ViaTextMapper)
    val targetText = PostableLiveData<CharSequence>()
    val targetTag = PostableLiveData<Pair<Int, Any?>>()
    val targetDescription = PostableLiveData<Text>()
    val targetSelected = PostableLiveData(false)
    val targetFocussed = PostableLiveData<Boolean>()
    val currentPositionTag = PostableLiveData<Pair<Int, Any?>>()
    /** Start and target can change places only in a request without a journey. */
    val switchDirectionVisible = PostableLiveData<Boolean>()
    val nowVisible = PostableLiveData<Boolean>()
    val inputDisabled = PostableLiveData<Boolean>()
    val optionsIndicatorVisible = PostableLiveData<Boolean>()
    val optionsDescription = PostableLiveData<Text>()
    val searchButtonVisible = PostableLiveData<Boolean>()
    val optionsVisible = PostableLiveData<Boolean>()
    val optionsPrimaryLeft = PostableLiveData<CharSequence>()
    val optionsSecondaryLeft = PostableLiveData<Boolean>()
    /** Whether the header shows more than start and target (vias or options): its height changes with it. */
    val headerExpanded = multiMapLiveData(viasVisible, optionsVisible) { vias, options -> vias == true || options == true }
    /**
     * Created on first use of value, which refresh already causes from init, with this view model
     * handed to the factory.
     */
    private val permissionChecker = lazy(LocationPermissionFactory(this))

    /**
     * Runs refresh during construction, so any property refresh touches must be declared above
     * this block or it is still uninitialized.
     */
    init {
        refresh()
    }

    private fun getRequest(): RequestParams2 {
        return requestHolder.current()
    }

    fun refresh() {


        // start
        updateStartName()

        // target
        updateTargetName()

        // via
        val allVias = getRequest().viaLocations.filterNotNullTo(ArrayList())
        // Null via entries are dropped and an empty list becomes null, so a request whose via
        // slots are all null posts no via text.
        val locations = allVias.takeIf { it.isNotEmpty() }

        // One via shows its smart title, falling back to its name; two or more show only the
        // count, e.g. three vias give the multiple-via string with 3.
        val viaText = when {
            locations == null -> null
            locations.size == 1 -> {
                val via = locations[0]
                val viaTitle = via.asSmart().title ?: via.name
                Text.FromResource(
                    R.string.haf_via_overview_description_single,
                    viaTitle
                )
            }
            else -> {
                Text.FromResource(
                    R.string.haf_via_overview_description_multiple,
                    locations.size
                )
            }
        }

        this.viaText.postValue(viaText)

        val hasPermission =
            permissionChecker.value.areAllPermissionsGranted()

        // Without all location permissions, the current-position tag is posted with a null
        // location.
        val currentLocation = if (hasPermission) {
            LocationUtils.createCurrentPosition(
                context
            )
        } else null

        currentPositionTag.postValue(
            Pair(R.id.tag_drag_and_drop, currentLocation)
        )

        switchDirectionVisible.postValue(getRequest().journey == null)



        updateNowButton()

        updateOptionsDescription()
    }

    override fun getDate(): Timestamp? = getRequest().date

    override fun isDepart(): Boolean = getRequest().isDepart

    /**
     * The now button depends on the date being set, so it is refreshed here; setDepart changes
     * nothing shown by this class and only writes.
     */
    override fun setDate(date: Timestamp?) {
        requestHolder.modify { this.date = date }
        updateNowButton()
    }

    override fun setDepart(depart: Boolean) {
        requestHolder.modify { this.isDepart = depart }
    }

    /** A running search locks the header's input. */
    fun setLoading(loading: Boolean) {
        inputDisabled.postValue(loading)
    }

    fun updateNowButton() {
        // Config defaults to showing the button, but a request with a null date always hides it.
        val isVisible =
            MainConfig.instance.getBoolean("REQUEST_NOW_BUTTON_SHOW", true) && getRequest().date != null
        nowVisible.postValue(isVisible)
    }

    fun updateOptionsDescription() {

        val request = getRequest()

        val provider = ConnectionOptionDescriptionProvider(context, request)
        provider.excludeVias = excludeVias
        val descriptionText = OptionDescriptionView.buildDescriptionText(provider, context.resources)
        optionsPrimaryLeft.postValue(descriptionText)

        val showOptionDescription = MainConfig.instance.getBoolean(
            "REQUEST_SHOW_OPTION_DESCRIPTION", false
        )

        // optionsVisible is posted only when this flag is on; with it off the field keeps whatever
        // value it had.
        if (showOptionDescription) {
            val optionsDescriptionLength = provider.optionsDescription.length
            optionsVisible.postValue(optionsDescriptionLength > 0)
        }
        // Changed after optionsVisible was decided, so the two reads of optionsDescription can
        // differ: hasOptions is measured with isAlwaysShowProducts false.
        provider.isAlwaysShowProducts = false
        val hasOptions = provider.optionsDescription.isNotEmpty()
        optionsIndicatorVisible.postValue(hasOptions)

        if (hasOptions) {
            optionsDescription.postValue(
                Text.FromResource(
                    R.string.haf_descr_options_extended_search_options_checked
                )
            )
        } else {
            optionsDescription.postValue(
                Text.FromResource(
                    R.string.haf_descr_options_extended_search_options
                )
            )
        }
        val swipeToDeleteEnabled = MainConfig.instance.getBoolean("REQUEST_OPTION_SWIPE_TO_DELETE", false)
        // Swipe-to-delete needs both existing options and the config flag.
        val swipeToDelete =
            hasOptions && swipeToDeleteEnabled
        optionsSecondaryLeft.postValue(swipeToDelete)
    }

    private fun updateStartName() {
        // A train name wins over the start location's smart title; when both are null, text and
        // description are posted as null.
        val startName = getRequest().trainName ?: getRequest().start?.asSmart()?.title
        startText.postValue(startName)
        startTag.postValue(
            Pair(
                R.id.tag_drag_and_drop,
                getRequest().start
            )
        )
        val startText = startName?.let { Text.FromResource(R.string.haf_descr_connectionrequestscreen_trip_from, it) }
        startDescription.postValue(startText)
    }

    private fun updateTargetName() {
        // Unlike the start, the target has no train-name fallback.
        val targetName = getRequest().target?.asSmart()?.title
        targetText.postValue(targetName)
        targetTag.postValue(
            Pair(
                R.id.tag_drag_and_drop,
                getRequest().target
            )
        )
        val targetText = targetName?.let { Text.FromResource(R.string.haf_descr_connectionrequestscreen_trip_to, it) }
        targetDescription.postValue(targetText)
    }
}
