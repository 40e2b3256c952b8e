/*
 * Builds an options screen backed by a LineFilterModel, whose filter scope and option UI group
 * come from JSON parcels that Factory writes into the arguments. When no UI group is passed, the
 * group is loaded from a raw resource. If CONN_OPTIONS_PROFILES is also enabled, a profile bar is
 * inflated for choosing, saving or overwriting stored profiles. The inner listeners open the via,
 * anti-via, duration, profile, line filter and save screens. Results come back under request keys
 * derived from the group's nameId, through listeners that onAttach registers. The listeners read
 * the current parameters from the view model through getRequestParams.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.showToast
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.options.RequestOptionsUtils
import ellazo.LineFilterModel.FilterData
import java.lang.ref.WeakReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

class ConnectionOptionsFragment : BaseOptionsFragment<RequestParams2>() {
    /**
     * Set only when the profile stub is inflated and contains the select button; otherwise it
     * stays null.
     */
    var profileSelectButton: ComplexButton? = null
    /**
     * Prefers the group from the arguments; without one, the definitions are parsed from the raw
     * resource using the fragment's context, which is null before attach.
     */
    val defaultUiGroup = lazy<OptionUiGroup> {
        uiGroupArg.value ?: RequestOptionsUtils.getUiDefinitions(
            context, R.raw.haf_gui_connection_options
        )
    }
    // The UI group passed in the arguments, if any
    val uiGroupArg = lazy {
        val arguments = arguments
        var group: OptionUiGroup? = null
        // Without arguments, or without a parcel under OPTION_NAME, the result is null, and that
        // makes hasNoUiGroup return true.
        if (arguments != null) {
            val gson = RequestOptionsUtils.parser.definitions
            val parcel = arguments.getParcelable<JsonParcel>(OPTION_NAME)
            if (parcel != null) {
                // The two object payloads are cast directly, and the bundle payload is parsed from
                // its JSON with the Gson definitions parser; a Factory call with a null group
                // yields null here.
                group = when (val content = parcel.content) {
                    is JsonParcel.Payload.FromGsonable -> content.data as OptionUiGroup?
                    is JsonParcel.Payload.FromSerializableX<*> -> content.data as OptionUiGroup?
                    is JsonParcel.Payload.FromBundle -> gson.fromJson(content.json, OptionUiGroup::class.java)
                }
            }
        }
        group
    }
    var activeProfile: Profile? = getRepository().activeProfile
    /**
     * Request keys are prefixed with the group's nameId so that screens with different groups get
     * distinct keys; e.g. nameId "x" gives "xoptionVia", and a null nameId gives just "optionVia".
     */
    val viaRequestKey = lazy {
        (uiGroup.nameId ?: "") + VIA_REQUEST_KEY
    }
    val profileRequestKey = lazy {
        (uiGroup.nameId ?: "") + PROFILE_REQUEST_KEY
    }
    /**
     * A missing parcel, or a bundle payload without JSON, falls back to the current global request, so the
     * view model scope is never null.
     */
    val scope = lazy<FilterData> {
        // requireArguments throws if the fragment was created without arguments, so first access
        // to the scope needs arguments such as those Factory sets.
        val bundle = requireArguments()
        val serializer = FilterData.serializer()
        val parcel = bundle.getParcelable<JsonParcel>(SCOPE)
        val data = if (parcel != null) {
            when (val content = parcel.content) {
                is JsonParcel.Payload.FromGsonable -> content.data as FilterData?
                is JsonParcel.Payload.FromSerializableX<*> -> content.data as FilterData?
                is JsonParcel.Payload.FromBundle -> if (content.json != null) {
                    // Decoded with the kotlinx serializer, matching the FromSerializableX payload
                    // that Factory writes.
                    JsonCodec.json.decodeFromString(serializer, content.json)
                } else {
                    null
                }
            }
        } else {
            null
        }
        data ?: FilterData.CurrentGlobalRequest
    }
    /**
     * The scope is handed over as a lambda rather than a value, so when it is read is up to the
     * loader.
     */
    val viewModelLazy = lazy(ScopedViewModelLoader(this) { scope.value })
    override val viewModel: LineFilterModel
        get() = viewModelLazy.value

    override val uiGroup: OptionUiGroup
        get() = defaultUiGroup.value

    /**
     * Before the view model has published any params, an all-null RequestParams2 is returned
     * so callers need no null check.
     */
    fun getRequestParams(): RequestParams2 {
        return viewModel.paramsLiveData.value
            ?: RequestParams2(null, null, null)
    }

    /**
     * Wraps a function as a LiveData Observer; equality and hash code follow the wrapped function,
     * so two wrappers of the same function compare equal, as does any other FunctionAdapter
     * observer that delegates to it.
     */
    class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            var equal = false
            if (other is Observer<*> && other is FunctionAdapter) {
                equal = function == other.getFunctionDelegate()
            }
            return equal
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(t: T) {
            function(t)
        }
    }

    /**
     * Passed to viewModel.update; it calls normalizeVias on the params the view model hands it.
     */
    object NormalizeViasFunction : (RequestParams2) -> Unit {
        override fun invoke(requestParams: RequestParams2) {
            requestParams.normalizeVias()
        }
    }

    /**
     * Maps the busy state onto the spinner; a null state counts as not refreshing.
     */
    class RefreshingObserver(val refreshLayout: SwipeRefreshLayout) : (Boolean?) -> Unit {
        override fun invoke(refreshing: Boolean?) {
            refreshLayout.isRefreshing = refreshing != null && refreshing
        }
    }

    /**
     * One class serves both vias and anti-vias; isAntiVia picks the tracking, the request code
     * range and which current entry prefills the search field.
     */
    inner class ViaListener constructor(val isAntiVia: Boolean) : OptionsAdapter.ViaListener {
        /**
         * Opens a location search for slot num; the request code encodes kind and index, e.g. the
         * third anti-via (num 2) gets 402 and the first via gets 300.
         */
        override fun onViaSelected(num: Int) {
            if (!isAntiVia) {
                // Only vias are tracked, numbered from one, so num 0 is reported as via1.
                Webbug.trackEvent(
                    "tripplanner-via-pressed",
                    Webbug.KeyValue("type", "via${num + 1}")
                )
            }
            // Anti vias use request codes from 400, vias from 300
            val requestCode = (if (isAntiVia) 400 else 300) + num
            val context = requireContext()
            val title = context.getString(R.string.haf_hint_via_input)
            val options = ScreenOptions()
            options.isExpandable = false
            options.hint = title
            // The search is limited to stations when CONNECTION_OPTIONS_VIAS_TYPE is "STATION",
            // which is also the default.
            options.setStationsOnly("STATION" == MainConfig.instance.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION"))
            val `fun` = getRequestParams()
            // Prefills the search with the name of the entry already in this slot, if there is
            // one.
            if (isAntiVia && `fun`.getAntiVia(num) != null) {
                options.initialText = `fun`.getAntiVia(num)!!.name
            } else if (!isAntiVia && `fun`.getVia(num) != null) {
                options.initialText = `fun`.getVia(num)!!.name
            }
            val fragment = ViaInputFragment()
            // The result comes back under viaRequestKey, where onAttach registered
            // LocationSearchResultListener.
            FragmentArgs.putLocationSearchArgs(fragment, options, viaRequestKey.value, requestCode)
            fragment.title = title
            TalnolorNavigationProvider.getNavigator(this@ConnectionOptionsFragment).navigateTo(fragment, 7)
        }
    }

    /**
     * Wires the adapter's via, anti-via, duration, group and scope clicks to this fragment's
     * listeners; the two via listeners differ only in isAntiVia.
     */
    override fun createView(context: Context): OptionsAdapter {
        val adapter = OptionsAdapter(context, viewModel, this, uiGroup)
        adapter.groupClickListener = OptionGroupClickListener(this)
        adapter.viaListener = ViaListener(false)
        adapter.durationListener = ViaDurationListener()
        adapter.antiViaListener = ViaListener(true)
        adapter.scopeListener = this.WmScopeClickListener()
        return adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both keys read uiGroup through their lazies; this runs after super.onAttach, so the
        // raw-resource fallback has the fragment's context.
        val manager = FragmentResultManager
        manager.setFragmentResultListener(
            viaRequestKey.value,
            this,
            LocationSearchResultListener(this, context)
        )
        manager.setFragmentResultListener(
            profileRequestKey.value,
            this,
            ProfileResultListener(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With OPTIONS_UPDATE_IMMEDIATELY enabled, each params change re-runs the pending request
        // if one exists; the new params value itself is ignored.
        if (MainConfig.instance.getBoolean("OPTIONS_UPDATE_IMMEDIATELY", false)) {
            viewModel.paramsLiveData.observe(
                this, FunctionObserver { _: RequestParams2? ->
                    val viewModel = viewModel
                    val request = viewModel.pendingRequest.value
                    if (request != null) {
                        viewModel.requestHandler.handle(request)
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup

        val stubProfiles = rootView.findViewById<ViewStub>(R.id.stub_profiles)
        // The profile bar is inflated only when the layout has the stub and profiles are to be
        // shown.
        if (stubProfiles != null && shouldShowProfiles()) {
            val profileLayout = stubProfiles.inflate() as ViewGroup
            profileSelectButton = profileLayout.findViewById(R.id.button_profile_select)
            if (profileSelectButton != null) {
                // The profile list and the error events are bound to the view lifecycle, so these
                // observers end with the view.
                val profileList = getRepository().profilesLiveData
                profileList.observe(viewLifecycleOwner, FunctionObserver(ProfileListHandler(this)))
                val error = getRepository().eventLiveData
                error.observeEvent(
                    viewLifecycleOwner,
                    observer = ErrorHandler(this, 4)
                )
                profileSelectButton!!.setOnClickListener(ProfilesClickListener())
            }
            // The save button is wired independently of whether the select button was found.
            val saveButton = profileLayout.findViewById<ComplexButton?>(R.id.button_profile_save)
            saveButton?.setOnClickListener(SaveClickListener())
        }
        return rootView
    }

    override fun hasNoUiGroup(): Boolean {
        // True when no group came in the arguments, even though uiGroup then still returns the
        // resource default.
        return uiGroupArg.value == null
    }

    override fun isProfileSelectable(): Boolean {
        return shouldShowProfiles() && getRepository().isSelectable()
    }

    override fun loadProfiles() {
        // The repository is refreshed only when profiles are shown and the repository reports them
        // selectable.
        if (isProfileSelectable()) {
            getRepository().refresh()
        }
    }

    override fun onViewDestroyed() {
        // Clears the active profile when the profile bar was in use, before the base class tears
        // down the view.
        if (hasNoUiGroup() && shouldShowProfiles()) {
            getRepository().setActiveProfile(null)
        }
        super.onViewDestroyed()
    }

    override fun normalizeParams() {
        // Vias are normalized in the view model before the base normalization runs.
        viewModel.update(NormalizeViasFunction)
        super.normalizeParams()
    }

    override fun bindRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        super.bindRefreshLayout(swipeRefreshLayout)
        // The repository's busy state drives the spinner only when profiles are selectable, and it
        // is observed with the fragment as owner.
        val profileList = if (isProfileSelectable()) getRepository().busyState else null
        if (profileList != null) {
          profileList.observe(
              this, FunctionObserver(
              RefreshingObserver(swipeRefreshLayout))
          )
        }
    }

    fun shouldShowProfiles(): Boolean {
        // Profiles appear only on the default screen (no group in the arguments) and only when
        // CONN_OPTIONS_PROFILES is set; that flag defaults to false.
        return hasNoUiGroup() && MainConfig.instance.getBoolean(
            "CONN_OPTIONS_PROFILES",
            false
        )
    }

    object Factory {
        /**
         * Writes the scope as a serializable payload and the group as a Gson payload, even when
         * the group is null, so uiGroupArg then resolves to null; rqCode is stored as a plain
         * string.
         */
        @JvmOverloads
        @JvmStatic
        fun createInstance(
            scope: FilterData,
            group: OptionUiGroup? = null,
            rqCode: String? = null
        ): ConnectionOptionsFragment {
            val fragment = ConnectionOptionsFragment()
            val args = Bundle()
            val serializer = FilterData.serializer()
            args.putParcelable(SCOPE, JsonParcel(JsonParcel.Payload.FromSerializableX(scope, serializer)))
            val gson = RequestOptionsUtils.parser.definitions
            args.putParcelable(
                OPTION_NAME,
                JsonParcel(JsonParcel.Payload.FromGsonable(group, gson))
            )
            args.putString(RQ_CODE, rqCode)
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        private const val VIA_REQUEST_KEY = "optionVia"
        private const val PROFILE_REQUEST_KEY = "optionProfile"
        private const val OPTION_NAME = "de.talnolor.arguments.UI_GROUP"
        private const val SCOPE = "de.talnolor.arguments.VM_SCOPE"
        private const val RQ_CODE = "de.talnolor.fragmentarguments.RQ_CODE"
    }

    class CopyParamsFunction : (RequestParams2) -> RequestParams2 {
        /**
         * Builds a new RequestParams2 from the given one through its one-argument constructor.
         */
        override fun invoke(requestParams: RequestParams2): RequestParams2 {
            return RequestParams2(requestParams)
        }
    }

    inner class SaveClickListener : View.OnClickListener {
        /**
         * With an active profile, asks whether to overwrite it; without one, opens the save screen
         * directly. If the repository reports an active profile but returns null for it, the click
         * does nothing.
         */
        override fun onClick(v: View) {
            val params = getRequestParams()
            val newProfile = Profile(params)
            if (getRepository().hasActiveProfile()) {
                val list = getRepository()
                val activeProfile = list.activeProfile
                if (activeProfile != null) {
                    var name = activeProfile.name
                    // A blank name is shown in the question as the no-name placeholder.
                    if (TextUtils.isEmpty(name)) {
                        name =
                            requireContext().getString(R.string.haf_option_active_profile_noname)
                    }
                    val question = requireContext().getString(
                        R.string.haf_profiles_replace_message,
                        name
                    )
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.haf_profiles_replace_title)
                    builder.setMessage(question)
                    // The positive button overwrites the active profile (replaceExisting false);
                    // the negative one saves the params as a new profile through saveProfile
                    // (replaceExisting true).
                    builder.setPositiveButton(
                        R.string.haf_profiles_replace_positive,
                        ReplaceDialogListener(this, false, newProfile, activeProfile, list)
                    )
                    builder.setNegativeButton(
                        R.string.haf_profiles_replace_negative,
                        ReplaceDialogListener(this, true, newProfile, activeProfile, list)
                    )
                    builder.show()
                }
            } else {
                saveProfile(newProfile)
            }
        }

        /**
         * Opens ProfileSaveFragment with the given profile, the repository and the current params,
         * read fresh from the view model.
         */
        fun saveProfile(profile: Profile) {
            val context = requireContext().applicationContext
            val repository = getRepository()
            val params = getRequestParams()
            val saveParams = ProfileSaveParams(
                profile,
                repository,
                params
            )
            val fragment = ProfileSaveFragment()
            fragment.params = saveParams
            val navigator = TalnolorNavigationProvider.getNavigator(this@ConnectionOptionsFragment)
            navigator.navigateTo(fragment, 7)
        }

        /**
         * Lets ReplaceDialogListener reach the enclosing fragment, whose context it uses for the
         * toast.
         */
        val fragment: ConnectionOptionsFragment
            get() = this@ConnectionOptionsFragment
    }

    class ReplaceDialogListener(
        saveListener: SaveClickListener,
        val replaceExisting: Boolean,
        val profile: Profile,
        val activeProfileRef: Profile,
        val profileRepository: ProfileRepository
    ) :
        DialogInterface.OnClickListener {
        /**
         * Held weakly so the dialog does not keep the listener, and through it the fragment,
         * reachable; once the listener is collected, clicks are ignored.
         */
        val saveListenerRef: WeakReference<SaveClickListener> = WeakReference(saveListener)
        override fun onClick(dialog: DialogInterface, which: Int) {
            val saveListener = saveListenerRef.get() ?: return
            if (replaceExisting) {
                saveListener.saveProfile(profile)
            } else {
                // On this overwrite path, the active profile takes the new profile's params and is
                // saved with the true flag, made active and confirmed with a toast; null params
                // throw IllegalArgumentException.
                val params = profile.profileData
                val profile = activeProfileRef
                if (params != null) {
                    profile.profileData = RequestParams2(params, 351)
                } else {
                    throw IllegalArgumentException("RequestParams dürfen nicht null sein!")
                }
                profileRepository.saveProfile(profile, true)
                profileRepository.setActiveProfile(profile)
                showToast(
                    saveListener.fragment.context,
                    R.string.haf_profiles_saved_message
                )
            }
        }
    }

    inner class ProfilesClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Opens the profile list with profileRequestKey, the key under which onAttach
            // registered ProfileResultListener.
            val navigator = TalnolorNavigationProvider.getNavigator(this@ConnectionOptionsFragment)
            val requestKey = profileRequestKey.value
            val fragment = ProfilesFragment()
            val args = Bundle()
            args.putString("de.talnolor.fragmentarguments.profiles.REQ_CODE", requestKey)
            fragment.arguments = args
            navigator.navigateTo(fragment, 7)
        }

    }

    inner class ViaDurationListener : OptionsAdapter.ViaListener {
        /**
         * Opens a duration picker for via num; when more than one via is allowed, the title gets
         * the slot number, e.g. num 1 gives "<title> 2".
         */
        override fun onViaSelected(num: Int) {
            val context = requireContext()
            var title = context.getString(R.string.haf_via_duration_title)
            if (MainConfig.instance.getMaxVias() > 1) {
                title = "$title ${num + 1}"
            }
            val `fun` = getRequestParams()
            val picker = DurationPickerDialog()
            picker.title = title
            picker.initialValue = `fun`.getViaDuration(num)
            // The upper bound comes from VIA_DURATION_MAX and is 5999 when that is unset.
            picker.maxValue = MainConfig.instance.getInt("VIA_DURATION_MAX", 5999)
            // The callback gets the params read here, the via index and the fragment.
            picker.callback = ViaDurationCallback(`fun`, num, this@ConnectionOptionsFragment)
            val dialog = picker.build(requireActivity())
            dialog.show()
        }
    }

    inner class WmScopeClickListener : View.OnClickListener {
        /**
         * Hands the same filter scope on to LineFilterFragment, under the WM_SCOPE key instead of
         * VM_SCOPE.
         */
        override fun onClick(v: View) {
            val scope = scope.value
            val fragment = LineFilterFragment()
            val args = Bundle()
            val serializer = FilterData.serializer()
            args.putParcelable(
                "de.talnolor.arguments.WM_SCOPE",
                JsonParcel(JsonParcel.Payload.FromSerializableX(scope, serializer))
            )
            fragment.arguments = args
            TalnolorNavigationProvider.getNavigator(this@ConnectionOptionsFragment).navigateTo(fragment, 7)
        }
    }
}
