/*
 * Options screen for station-board requests, whose arguments come from newInstance: the view-model
 * scope, an optional UI group and a request code. The scope selects which ProfilesViewModel the
 * options edit, and the UI group falls back to a raw-resource definition when it is absent.
 * createView builds the options adapter and a LocationSelectionHandler. When the search button is
 * clicked, a ViaInputFragment opens under a request key, and the result listener registered in
 * onAttach passes the chosen location back through that handler into the view model.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.View

import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.utils.getJsonParcelable
import de.talnolor.utils.getLocation
import de.talnolor.utils.options.RequestOptionsUtils
import de.talnolor.utils.putJsonParcelable
import haf.OptionsAdapterBase

class StationBoardFragment : BaseOptionsFragment<RequestParams>() {

    /**
     * Falls back to CurrentGlobalRequest when no scope is stored. requireArguments still throws if
     * the fragment has no arguments at all.
     */
    internal val scope: StationTableRequestParamsViewModel.Scope by lazy {
        requireArguments().getJsonParcelable<StationTableRequestParamsViewModel.Scope>("de.talnolor.arguments.VM_SCOPE")
            ?: StationTableRequestParamsViewModel.Scope.CurrentGlobalRequest
    }

    override val viewModel: ProfilesViewModel<RequestParams> by lazy(ProfilesViewModelProvider(this) { scope })

    /**
     * Yields null when there are no arguments or no stored group. hasNoUiGroup reports that null,
     * and uiGroup replaces it with the default definitions.
     */
    private val argumentUiGroup by lazy {
        arguments?.getJsonParcelable<OptionUiGroup>("de.talnolor.arguments.UI_GROUP", RequestOptionsUtils.parser.definitions)
    }

    override fun hasNoUiGroup(): Boolean {
        return argumentUiGroup == null
    }

    override val uiGroup: OptionUiGroup by lazy {
        argumentUiGroup ?: RequestOptionsUtils.getUiDefinitions(
            this@StationBoardFragment.context,
            R.raw.haf_gui_station_table_options
        )
    }

    /**
     * The search request and the result listener must use the same key. For example, a nameId of
     * "abc" gives "abcstationBoardDirection", and a null nameId gives just the suffix.
     */
    private val directionRequestKey by lazy {
        (this.uiGroup.nameId ?: "") + "stationBoardDirection"
    }

    /**
     * Assigned only in createView. Until then, results that arrive are dropped by the safe call in
     * the listener.
     */
    private var locationResultHandler: LocationSelectionHandler? = null

    override fun createView(context: Context): OptionsAdapterBase<RequestParams> {
        return DirectionOptionUi(context, this, uiGroup, viewModel).apply {
            groupClickListener = DelegatingCallback(this@StationBoardFragment)
            clickListener = SearchClickListener()
            // The handler reads the current params from the view model's LiveData and writes
            // changes back through update.
            locationResultHandler = LocationSelectionHandler(
                this@StationBoardFragment,
                provideTalnolorViewNavigation(),
                { this@StationBoardFragment.viewModel.paramsLiveData.value },
                this@StationBoardFragment.viewModel::update
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered after super.onAttach, because building the key can resolve uiGroup, which
        // needs the context.
        FragmentResultManager.setFragmentResultListener(directionRequestKey, this) { _, result ->
            if (!result.getBoolean("LocationSearch.Canceled")) {
                // A missing id defaults to 700, the same id the search click registers.
                val id =
                    result.getInt("LocationSearch.ResultId", 700)
                val location = result.getLocation("LocationSearch.ResultLocation")
                locationResultHandler?.onLocationSelected(id, location)
            }
        }
    }

    inner class SearchClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            val searchFragment = ViaInputFragment()
            // Limits the search to stations and sets the station hint. The new fragment is then
            // shown with 7 as the second argument.
            val params = ScreenOptions().apply {
                setStationsOnly(true)
                hint = requireContext().getString(R.string.haf_hint_station)
            }
            FragmentArgs.putLocationSearchArgs(
                searchFragment,
                params,
                directionRequestKey,
                700
            )
            provideTalnolorViewNavigation().showFragment(searchFragment, 7)
        }
    }

    companion object Factory {

        fun newInstance(
            scope: StationTableRequestParamsViewModel.Scope,
            uiGroup: OptionUiGroup? = null,
            requestCode: String? = null
        ): StationBoardFragment {
            return StationBoardFragment().apply {
                arguments = Bundle().apply {
                    putJsonParcelable("de.talnolor.arguments.VM_SCOPE", scope)
                    putJsonParcelable("de.talnolor.arguments.UI_GROUP", uiGroup, RequestOptionsUtils.parser.definitions)
                    // requestCode may be null, in which case a null string is stored.
                    putString("de.talnolor.fragmentarguments.RQ_CODE", requestCode)
                }
            }
        }
    }
}
