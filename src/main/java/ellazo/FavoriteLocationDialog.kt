/*
 * Shows a bottom sheet for adding, editing or removing a favorite location, with its alias, icon,
 * a quick-access switch and a list of preferred stations. Its views are bound to
 * FavoriteLocationViewModel live data, the buttons call saveFavorite or removeFavorite, and the
 * view model's saved event dismisses the sheet. A TakeMeThereController is built asynchronously in
 * onCreate from two configured providers. Until it exists, or if either provider is missing,
 * presenter is null and the clicks that use it do nothing. A headless fragment added to the parent
 * fragment manager receives the controller's activity results and is removed in onDestroy.
 */
package ellazo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.putSmartLocationCandidate
import de.talnolor.utils.Bindable
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.livedata.bindCompoundButton
import de.talnolor.utils.livedata.bindDrawable
import de.talnolor.utils.livedata.bindEditText
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.observeEvent
import kotlinx.coroutines.launch
import kotlin.Unit

class FavoriteLocationDialog : BottomSheetDialogFragment() {

    /**
     * The factory receives this fragment's arguments, which newInstance fills with the original
     * candidate and the quick-access flag.
     */
    internal val viewModel: FavoriteLocationViewModel by viewModels {
        FavoriteLocationViewModel.FavoriteLocationViewModelFactory(arguments)
    }

    /**
     * Stays null until initPresenter returns, and remains null if a provider is missing, so every
     * use goes through a safe call.
     */
    internal var presenter: TakeMeThereController? = null

    /**
     * Returns null if either provider lookup yields nothing. Otherwise it builds the controller
     * with the permission launcher and the headless result fragment, sets the confirm and discard
     * handlers, and attaches the result fragment. The two casts throw ClassCastException if a
     * provider has another type.
     */
    private suspend fun initPresenter(): TakeMeThereController? {
        val searchProvider = ProviderRegistry.provideConfig<Any>(
            requireContext(),
            "HAF.KEY_LOCATION_SEARCH_PROVIDER",
            null
        )
        val resultProvider = ProviderRegistry.provideConfig<Any>(
            requireContext(),
            "HAF.KEY_ICON_PICKER_PROVIDER",
            null
        )
        if (searchProvider == null || resultProvider == null)
            return null
        return TakeMeThereController(
            context = requireContext(),
            activityResultLauncher = permissionLauncher,
            viewModel = viewModel,
            locationSearch = searchProvider as LocationSearch,
            iconPicker = (resultProvider as IconPickerFactory).create(requireContext(), resultFragment),
            activityResultCaller = resultFragment
        ).apply {
            setupCallbacks()
            onConfirm = PresenterConfirmHandler(this@FavoriteLocationDialog)
            onDiscard = PresenterDiscardHandler(this@FavoriteLocationDialog)

            // Headless fragment that receives the activity results of the controller
            parentFragmentManager.commit {
                // Container id 0 adds the fragment without a view, and the tag names it in the
                // parent manager. The commit is asynchronous, so the fragment is attached only
                // when the transaction runs.
                add(0, resultFragment, "FavoriteLocationDialog.activity_results")
            }
        }
    }

    override fun getTheme() = R.style.HaConTheme_BottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine is tied to the fragment lifecycle. Views are created before it finishes,
        // so early clicks find presenter still null.
        lifecycleScope.launch {
            presenter = initPresenter()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.saved.observeEvent(viewLifecycleOwner) { dismiss() }
        viewModel.eventText.observeEvent(viewLifecycleOwner) {
            Toast.makeText(context, it.get(requireContext()), Toast.LENGTH_SHORT).show()
        }

        // Inflated without a parent because the bottom sheet dialog supplies the container; the
        // root's layout params therefore have no effect.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.haf_favorite_location_dialog, null)

        // Each lookup is nullable, so a layout without a given view just skips that binding. A
        // null alias is shown as an empty field.
        view.findViewById<EditText?>(R.id.text_favorite_personal_name)?.let {
            it.bindEditText(this, viewModel.aliasLiveData.map { alias -> alias.orEmpty() }, FavoriteNameChangeHandler(this))
        }
        view.findViewById<ImageView?>(R.id.image_favorite_icon)?.let {
            it.bindDrawable(this, viewModel.getTitle(view.context))
        }

        // The label text is derived from the candidate, and tapping it asks the presenter to
        // submit.
        view.findViewById<TextView?>(R.id.text_edit_icon)?.let {
            it.bindText(this,
                viewModel.mutableCandidate.map(EditIconTextMapper(it.context))
            )
            it.setOnClickListener { presenter?.onSubmit() }
        }
        view.findViewById<View?>(R.id.button_close)?.apply {
            setOnClickListener { dismiss() }
        }

        view.findViewById<ImageView?>(R.id.image_location_icon)?.let {
            it.bindDrawable(this,
                viewModel.mutableCandidate.map(LocationIconMapper(view.context))
            )
        }

        view.findViewById<TextView?>(R.id.text_location_name)?.apply {
            this.bindText(this@FavoriteLocationDialog,
                viewModel.nameLiveData.map { name -> name.orEmpty() }
            )
            // quickAccessMode is read once, when the view is created, so the name only becomes
            // clickable if the dialog was opened in that mode.
            if (viewModel.quickAccessMode) {
                setOnClickListener { presenter?.onSubmit() }
            }
        }
        view.findViewById<View?>(R.id.button_import_contact)?.apply {
            visibility = if (viewModel.importContactEnabled) View.VISIBLE else View.GONE
            // Nothing happens if the presenter, or its contact picker launcher, is not yet
            // available.
            setOnClickListener { presenter?.contactPickerLauncher?.pickLauncher?.launch(Unit) }
        }
        view.findViewById<TextView?>(R.id.button_add)?.apply {
            // Add is shown only for a location that is not yet a favorite, and it is enabled only
            // while completeLiveData is true. Save and Delete use the opposite visibility.
            visibility = if (viewModel.isFavorite) View.GONE else View.VISIBLE
            this.bindEnabled(this@FavoriteLocationDialog, viewModel.completeLiveData)
            setOnClickListener {
                if (viewModel.quickAccessMode)
                    viewModel.saveFavorite()
                else
                    viewModel.saveFavorite()
            }
        }
        view.findViewById<TextView?>(R.id.button_save)?.apply {
            visibility = if (viewModel.isFavorite) View.VISIBLE else View.GONE
            setOnClickListener {
                if (viewModel.quickAccessMode)
                    viewModel.saveFavorite()
                else
                    viewModel.saveFavorite()
            }
        }
        view.findViewById<TextView?>(R.id.button_delete)?.apply {
            visibility = if (viewModel.isFavorite) View.VISIBLE else View.GONE
            setOnClickListener {
                viewModel.removeFavorite()
            }
        }

        view.findViewById<SwitchMaterial?>(R.id.switch_is_quick_access)?.apply {
            this.bindCompoundButton(this@FavoriteLocationDialog,
                viewModel.quickAccessLiveData,
                QuickAccessCheckedHandler(this@FavoriteLocationDialog)
            )
            // Enabled when editing an existing favorite or when not opened in quick-access mode.
            // For example, a new location opened in quick-access mode gets a disabled switch.
            isEnabled = viewModel.isFavorite || !viewModel.quickAccessMode
            visibility = if (viewModel.showFavoriteDialog)
                View.VISIBLE
            else
                View.GONE
        }

        view.findViewById<TextView?>(R.id.text_preferred_stations_caption)?.apply {
            // The count only selects the plural form; no format arguments are passed, so it is not
            // inserted into the text.
            text = view.context.resources.getQuantityString(
                R.plurals.haf_favorite_preferred_stations,
                viewModel.maxPreferredStations
            )
        }

        val adapter = PreferredStationsAdapter(
            viewModel.maxPreferredStations,
            PreferredStationRemoveHandler(this),
            PreferredStationSelectHandler(this)
        )
        // Each new candidate's station list is resubmitted, and the adapter appends the add row to
        // it when there is room.
        viewModel.candidateSource.map { candidate -> candidate.preferredStations }
            .observe(viewLifecycleOwner, Observer { locations: List<Location> ->
                adapter.submitList(locations)
            })
        view.findViewById<RecyclerView?>(R.id.list_preferred_stations)?.adapter = adapter
        val group =
            view.findViewById<Group?>(R.id.group_preferred_stations)
        // The group and the caption are shown or hidden together from the same flag.
        viewModel.candidateFilter.observe(viewLifecycleOwner, Observer { candidateVisible: Boolean ->
            val visibility = if (candidateVisible) View.VISIBLE else View.GONE
            group?.visibility = visibility
            view.findViewById<View?>(R.id.text_preferred_stations_caption)
                ?.visibility = visibility
        })
        return view
    }

    /**
     * Lists the preferred stations plus a trailing add row while fewer than maxStations are set.
     * Callbacks receive the adapter position: with maxStations 3 and two stations, positions 0 and
     * 1 are stations and 2 is the add row.
     */
    class PreferredStationsAdapter(
        private val maxStations: Int,
        val onStationRemove: (Int) -> Unit,
        private val onStationSelect: (Int) -> Unit
    ) : ListAdapter<Location, RecyclerView.ViewHolder>(LocationDiffCallback()) {

        // Row that invites the user to add another preferred station
        private val addPlaceholder = Location()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PreferredStationViewHolder).bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder = PreferredStationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.haf_view_preferred_location, parent, false)
        )

        override fun submitList(list: List<Location>?) {
            // A null list returns without submitting, so the previous rows stay. At exactly
            // maxStations entries no add row is appended; with max 2 and two stations, only those
            // two are shown.
            val filledList = if (list == null) return else
                if (list.size < maxStations) list + addPlaceholder else list
            super.submitList(filledList)
        }

        inner class PreferredStationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            Bindable<Location> {

            override fun bind(location: Location) {
                // Uses an identity check, so a real Location that equals an empty one by value is
                // still shown as a station.
                if (location === addPlaceholder) {
                    itemView.bindRow(
                        R.drawable.haf_ic_add_stop,
                        itemView.context.getString(
                            R.string.haf_favorite_add_preferred_station
                        ),
                        false
                    )
                } else {
                    itemView.bindRow(
                        LocationResourceProvider(itemView.context, location)
                            .drawableResource,
                        location.name,
                        true
                    )
                }
                // adapterPosition is read when the click happens rather than when the row is
                // bound, so it follows later list changes.
                itemView.setOnClickListener {
                    onStationSelect(adapterPosition)
                }
            }

            private fun View.bindRow(icon: Int, text: String, isRemovable: Boolean) {
                findViewById<ImageView?>(R.id.location_icon)?.setImageResource(icon)
                findViewById<TextView?>(R.id.text_location_name)?.setText(text)
                findViewById<View?>(R.id.button_delete)?.apply {
                    visibility = if (isRemovable) View.VISIBLE else View.GONE
                    // The delete button is hidden on the add row, so onStationRemove is only
                    // reachable from real station rows.
                    setOnClickListener { onStationRemove(adapterPosition) }
                }
            }
        }
    }

    override fun onDestroy() {
        // allowStateLoss lets the removal be committed even after the host's state has been saved.
        parentFragmentManager.commit(allowStateLoss = true) {
            remove(resultFragment)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opens fully expanded so the whole form is visible without dragging the sheet up.
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created. Results are forwarded only if the presenter exists.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { presenter?.onPermissionResult(it) }

    /**
     * One instance per dialog: initPresenter adds it and onDestroy removes it.
     */
    private val resultFragment = Fragment()

    init {
        // Back presses and outside taps do not close the sheet. The close button and the view
        // model's saved event dismiss it instead.
        isCancelable = false
    }

    companion object Factory {
        /** Read by [DismissClickListener]; no flag is defined. */
        const val DEFAULT_FLAGS: Int = 0

        /**
         * Stores the candidate and the quick-access flag in the arguments bundle that the view
         * model factory receives.
         */
        fun newInstance(originalLocation: SmartLocationCandidate, quickAccessMode: Boolean) =
            FavoriteLocationDialog().apply {
                val b = Bundle()
                b.putSmartLocationCandidate("FavoriteLocationViewModel.originalLocation", originalLocation)
                b.putBoolean("FavoriteLocationViewModel.quickAccess", quickAccessMode)
                arguments = b
            }
    }
}
