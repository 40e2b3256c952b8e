/*
 * Screen for picking a start, a target and a date before running a tariff search. The current
 * filter decides which inputs, the date row and the now button are shown, and how dates are
 * formatted. Both pickers answer under the shared key tariffSearchInput. The listener registered
 * in onAttach writes their answers into the view model's LiveData, and the observers set up in
 * onCreateView copy those values into the views. A search runs on a new thread, started by the
 * search button or on resume when the filter asks for it.
 */
package ellazo

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setVisible
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.utils.getLocation

class TariffSearchFragment : BaseMenuFragment() {

    /**
     * These are null until onCreateView assigns them; the observers and click handlers reach them
     * through these fields.
     */
    var startInput: RequestInputField? = null
    var targetInput: RequestInputField? = null

    /**
     * The callback is created disabled, so back presses reach it only once it is enabled; it then
     * finishes the whole activity.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    val viewModel: TariffSearchViewModel = TariffSearchViewModel(null)
    @JvmField
    var filter: TariffFilterString = TariffFilterString(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)

        // Both pickers answer under this key, so results are told apart by content. A date always
        // wins; otherwise, unless canceled, ResultId 0 sets the start, 1 sets the target, and any
        // other id is ignored.
        FragmentResultManager.setFragmentResultListener("tariffSearchInput", this) { _: String, result: Bundle ->
            val canceled = result.getBoolean("LocationSearch.Canceled")
            // A date pick (DateTimeChooserFragment) carries its date and no location.
            val date = result.getSerializable(DateTimeChooserFragment.RESULT_DATE) as java.time.ZonedDateTime?
            if (date != null) {
                viewModel.requestDate.postValue(Timestamp(date))
            } else if (!canceled) {
                // A missing ResultId reads as 0 and so lands on the start location.
                val id = result.getInt("LocationSearch.ResultId", 0)
                val location: Location? = result.getLocation("LocationSearch.ResultLocation")
                when (id) {
                    0 -> viewModel.startLocation.postValue(location)
                    1 -> viewModel.targetLocation.postValue(location)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.haf_screen_tariffsearch, container, false)

        // Shown unless the date is hidden and the time is not shown; with hideDate and showTime
        // both true the row still shows, for the time.
        view.findViewById<View>(R.id.date).setVisible(!filter.hideDate || filter.showTime)
        // The icon stays while at least one of the start and target inputs is shown.
        view.findViewById<View>(R.id.aban_icon).setVisible(!filter.hideSFilter || !filter.hideZFilter)

        startInput = view.findViewById(R.id.input_start)

        startInput.setVisible(!filter.hideSFilter)

        startInput?.setOnClickListener { v ->
            val resources = v.context.resources
            // Request id 0 is what the result listener maps back to the start location; the
            // current name, or an empty string, is passed along.
            LocationSearchActivity.launch(this, resources.getString(R.string.haf_start), if (viewModel.startLocation.value != null) viewModel.startLocation.value?.name else "", "tariffSearchInput", 0)
        }

        viewModel.startLocation.observe(viewLifecycleOwner) { location ->
            startInput?.setText(location?.name)
            startInput?.contentDescription = this.requireContext().getString(R.string.haf_descr_tariffsearchscreen_tariff_from, location?.name)
        }

        targetInput = view.findViewById<RequestInputField?>(R.id.input_target).apply {
            this.setVisible(!filter.hideZFilter)
        }

        targetInput?.setOnClickListener { v ->
            val resources: Resources = v.context.getResources()
            // Request id 1 routes the picked location to the target.
            LocationSearchActivity.launch(this@TariffSearchFragment, resources.getString(R.string.haf_target), if (viewModel.targetLocation.value != null) viewModel.targetLocation.value?.name else "", "tariffSearchInput", 1)

        }

        viewModel.targetLocation.observe(getViewLifecycleOwner()) { location: Location? ->
            targetInput?.setText(if (location != null) location.name else null)
            targetInput?.setContentDescription(requireContext().getString(R.string.haf_descr_tariffsearchscreen_tariff_to, if (location != null) location.name else null))
        }

        view.findViewById<DateTimeButton?>(R.id.button_date)?.let { button ->
            button.setOnClickListener { view12: View? ->
                val dateTime: Timestamp? = viewModel.requestDate.getValue()
                val config: DateTimeConfig = TariffDateTimeConfig(requireContext())
                // The picked date comes back through the same tariffSearchInput listener as a
                // RESULT_DATE entry.
                DateTimeChooserFragment.showDialog(this@TariffSearchFragment, dateTime, config, "tariffSearchInput", initialValue)
            }

            // Sets the label once up front; the observer below keeps it in step with later
            // changes.
            button.setText(formatDate(viewModel.requestDate.getValue(), DateFormatType.NORMAL))

            viewModel.requestDate.observe(getViewLifecycleOwner()) { dateTime: Timestamp? ->
                button.setText(formatDate(dateTime, DateFormatType.NORMAL))
                button.setContentDescription(requireContext().getString(R.string.haf_descr_tariffsearchscreen_date,
                    if (dateTime == null) requireContext().getString(R.string.haf_date_now) else formatDate(dateTime, DateFormatType.DESCRIPTION)
                ))
            }
        }

        view.findViewById<Button>(R.id.button_now)?.let { button ->
            button.setOnClickListener {
                val newCal = Timestamp()
                // postValue delivers later on the main thread, so requestDate.value is not yet
                // updated when this click handler returns.
                viewModel.requestDate.postValue(newCal)
            }
            // Hidden when an offset of one minute or more is set, or when neither date nor time is
            // shown. For example, dateOffsetMin 15 hides it.
            button.setVisible(!(filter.dateOffsetMin >= 1 || (filter.hideDate && !filter.showTime)))
        }

        view.findViewById<Button>(R.id.button_search)?.let { button ->
            button.setOnClickListener { startSearch(false) }
        }

        title = getString(R.string.haf_nav_title_tariffsearch)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume. A filter without showAll gets a dialog that cannot be canceled,
        // whose only button uses FinishActivityClickListener. Otherwise filter.start triggers an
        // animated search each time.
        if (!filter.showAll) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage(R.string.haf_tariffsearch_invalid_filter)
                setPositiveButton(R.string.haf_ok, FinishActivityClickListener(this@TariffSearchFragment))
                setCancelable(false)
                create().show()
            }
        } else if (filter.start && filter.showAll) {
            startSearch(true)
        }
    }

    /**
     * null gives the now string; hideDate with showTime gives only the time; showTime alone gives
     * date, comma, time; anything else gives only the date. formatType affects only the date part.
     */
    fun formatDate(dateTime: Timestamp?, formatType: DateFormatType?): String {
        return if (dateTime == null) {
            getString(R.string.haf_date_now)
        } else if (filter.hideDate && filter.showTime) {
            StringUtils.getNiceTime(requireContext(), dateTime)
        } else if (filter.showTime) {
            StringUtils.getNiceDate(requireContext(), dateTime, false, formatType) + ", " + StringUtils.getNiceTime(requireContext(), dateTime)
        } else {
            StringUtils.getNiceDate(requireContext(), dateTime, false, formatType)
        }
    }

    fun setFilter(filter: TariffFilterString) {
        // The traffic context is set from the new filter before it replaces the old one, and the
        // offset below is read from the new filter.
        viewModel.trafficContext = filter.trafficContext
        this.filter = filter

        val date = viewModel.requestDate

        // initialValue is 0, so any non-negative offset resets requestDate and a negative one
        // leaves it as it is; an offset of 30 gives now plus 30 minutes.
        if (filter.dateOffsetMin >= initialValue) {
            // Offsets of 1 or more are added in minutes to now; an offset of 0 leaves the current
            // time unchanged.
            val newDate = Timestamp()
            if (this.filter.dateOffsetMin >= 1) {
                newDate.addMinutes(this.filter.dateOffsetMin)
            }
            date.postValue(newDate)
        }
    }

    fun startSearch(animate: Boolean) {
        // Each call starts its own thread running a new TariffSearchTask, whose callback gets this
        // fragment, the navigator and the animate flag.
        val task = TariffSearchTask(viewModel, filter, TariffSearchCallback(requireContext(), (TalnolorNavigationProvider.getNavigator(this)), false, this, animate))
        Thread(task).start()
    }

    companion object {
        const val initialValue = 0
    }
}
