/*
 * Runs the train search form: onAttach restores a JourneyGeoRequest from the arguments or builds a
 * default one, onCreateView inflates the layout once and rewires listeners on each call, and
 * onResume copies the request into the views. Configuration flags read at construction decide
 * which rows are visible. Listeners and dialogs receive the fragment itself and work on the shared
 * requestParams. SearchResultCallback forwards a resolved request to TrainSearchOverviewFragment
 * as a serialized string.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.getProductSetAsString
import de.talnolor.utils.StringUtils
import de.talnolor.utils.showToast
import de.talnolor.utils.stripFromParent
import de.talnolor.utils.setText
import de.talnolor.utils.setVisible
import de.talnolor.utils.extension.DateFormatType

class TrainSearchFragment : BaseFragment(), FragmentContract {

    companion object {
        const val UNSET = 0
    }

    var startInput: TextView? = null
    var stopInput: TextView? = null
    var clearStopButton: ImageButton? = null
    var dateCheckBox: CheckBox? = null
    var timeCheckBox: CheckBox? = null
    var dateButton: DateTimeButton? = null
    var timeButton: DateTimeButton? = null
    var timeNowButton: TextView? = null
    var countryCheckBox: CheckBox? = null
    var searchButton: OnlineOfflineSearchButton? = null

    @JvmField
    var requestParams: JourneyGeoRequest? = null
    var textWatcher: SearchTextWatcher? = null
    @JvmField
    var searchTask: LocationResolveTask? = null

    /**
     * Null when the configured filter string is empty or the country option is configured
     * invisible, so later code only has to test uicFilter against null to decide whether the
     * country checkbox and separator appear.
     */
    val uicFilter: String? =
        MainConfig.instance.getString("TRAINSEARCH_UIC_FILTER", "")
            .takeUnless { it.isEmpty() || !MainConfig.instance.getBoolean("TRAINSEARCH_COUNTRY_VISIBLE", false) }

    /**
     * Read once per fragment instance, so a configuration change only takes effect for newly
     * created fragments.
     */
    val stopVisible: Boolean = MainConfig.instance.getBoolean("TRAINSEARCH_STOP_VISIBLE", false)
    val dateVisible: Boolean = MainConfig.instance.getBoolean("TRAINSEARCH_DATE_VISIBLE", false)
    val timeVisible: Boolean = MainConfig.instance.getBoolean("TRAINSEARCH_TIME_VISIBLE", false)

    /**
     * Kept so that a second onCreateView call reuses the same view hierarchy instead of inflating
     * it again.
     */
    var rootView: ViewGroup? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val stateArguments = arguments
        if (stateArguments != null) {
            // If the key is missing or deserialization gives null, the default request built below
            // is used.
            requestParams = TalnolorRequest.deserialize(JourneyGeoRequest::class.java, stateArguments.getString("ARG_REQUEST_PARAMS", null))
        }
        if (requestParams == null) {
            requestParams = JourneyGeoRequest().apply {
                // initialize request with the current date
                date = Timestamp()
                ignoreDate = false
                // Only the date counts by default, so updateViews starts with the date checkbox
                // checked and the time checkbox unchecked.
                ignoreTime = true

                // The default product selection comes from an integer bit set in resources,
                // converted to the string form the request stores.
                products = getProductSetAsString(requireContext().resources.getInteger(R.integer.haf_default_trainsearch_request_product_bits))
            }
        }
        setTitle(R.string.haf_nav_title_trainsearch)
        canGoBack = true
        // Results posted under "trainsearchRequest" reach this fragment through a
        // ResultBundleListener.
        FragmentResultManager.setFragmentResultListener("trainsearchRequest", this, ResultBundleListener(this, 0))
    }

    /**
     * On failure it shows a toast only when the formatter returns a non-empty message; on success
     * it opens the overview screen.
     */
    class SearchResultCallback(val context: Context, navigator: Navigator, val offline: Boolean) : LocationResolveTask.Callback {
        val navigator: Navigator = navigator

        override fun onResolveFailed(request: TalnolorRequest, reason: ValidationReason, location: Location?) {
            val message = ErrorMessageFormatter.formatErrorForOutput(context, reason, location)
            if (!TextUtils.isEmpty(message)) {
                showToast(context, message, 1)
            }
        }

        /**
         * The cast throws if the task hands back any request type other than JourneyGeoRequest;
         * the request travels as a string under "request_params", together with the offline flag.
         */
        override fun onLocationsReady(request: TalnolorRequest) = (request as JourneyGeoRequest).run {
            val overviewFragment = TrainSearchOverviewFragment()
            val bundle = Bundle()
            bundle.putString("request_params", serialize())
            bundle.putBoolean("offline", offline)
            overviewFragment.arguments = bundle
            navigator.navigateTo(overviewFragment, 7)
        }
    }

    inner class DateClickListener() : View.OnClickListener {
        /**
         * Relies on onAttach having set requestParams; the dialog starts from the request's
         * current date.
         */
        override fun onClick(view: View) = DateDialog(view.context, DateSelectedListener(this@TrainSearchFragment), requestParams!!.date).show()
    }

    inner class TimeClickListener() : View.OnClickListener {
        override fun onClick(view: View) = TimeDialog(view.context, TimeSelectedListener(this@TrainSearchFragment), requestParams!!.date, true).show()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // A cached root is first detached from its old parent before being returned; either way
        // the run block below rewires every listener.
        return rootView?.also { it.stripFromParent() } ?: (inflater.inflate(R.layout.haf_screen_trainsearch_request, group, false) as ViewGroup).also {
            rootView = it
            startInput = it.findViewById(R.id.trainsearch_input_start)
            stopInput = it.findViewById(R.id.trainsearch_input_stop)
            clearStopButton = it.findViewById(R.id.trainsearch_button_clear_stop)
            it.findViewById<View>(R.id.trainsearch_layout_stop).setVisible(stopVisible)
            dateCheckBox = it.findViewById(R.id.trainsearch_checkbox_date)
            dateButton = it.findViewById<DateTimeButton>(R.id.button_date).apply { setOnClickListener(DateClickListener()) }
            dateCheckBox.setVisible(dateVisible)
            dateButton.setVisible(dateVisible)
            timeCheckBox = it.findViewById(R.id.trainsearch_checkbox_time)
            timeButton = it.findViewById<DateTimeButton>(R.id.button_time).apply { setOnClickListener(TimeClickListener()) }
            timeCheckBox.setVisible(timeVisible)
            timeButton.setVisible(timeVisible)
            timeNowButton = it.findViewById(R.id.trainsearch_button_time_now)
            // The "now" button only makes sense when both date and time can be edited.
            it.findViewById<View>(R.id.trainsearch_button_time_now).setVisible(dateVisible && timeVisible)
            // The separator is shown only when a date or time row exists and the country row below
            // it is present.
            it.findViewById<View>(R.id.trainsearch_separator_date_time).setVisible((dateVisible || timeVisible) && uicFilter != null)
            countryCheckBox = it.findViewById(R.id.trainsearch_checkbox_country)
            countryCheckBox.setVisible((uicFilter != null))
            searchButton = it.findViewById(R.id.trainsearch_button_search)
        }.run {
            if (textWatcher == null) textWatcher = SearchTextWatcher(this@TrainSearchFragment)
            // Removing before adding keeps a reused view from holding the same watcher twice; the
            // watcher itself is created only once.
            startInput!!.removeTextChangedListener(textWatcher)
            startInput!!.addTextChangedListener(textWatcher)
            stopInput?.setOnClickListener(TrainSearchStopClickListener(this@TrainSearchFragment, 1))
            clearStopButton?.setOnClickListener(ClearStopClickListener(1, this@TrainSearchFragment))
            dateCheckBox?.setOnClickListener(DateCheckListener(this@TrainSearchFragment))
            timeCheckBox?.setOnClickListener(TimeCheckListener(3, this@TrainSearchFragment))
            timeNowButton?.setOnClickListener(TimeNowClickListener(1, this@TrainSearchFragment))
            countryCheckBox?.setOnClickListener(CountryClickListener(this@TrainSearchFragment, 1))
            searchButton?.setOnSearchListener(SearchButtonClickListener(this@TrainSearchFragment))
            rootView
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume shows any changes dialogs or fragment results made to
        // requestParams while the fragment was away.
        updateViews()
    }

    override fun onStop() {
        super.onStop()
        // Only raises the task's cancelled flag; the task is left to check it.
        searchTask?.cancelled = true
    }

    /**
     * Needs requestParams and the views from onCreateView to be set, otherwise the non-null
     * assertions throw.
     */
    fun updateViews() = with(requestParams!!) {
        startInput!!.text = trainName
        dateCheckBox!!.isChecked = !ignoreDate
        timeCheckBox!!.isChecked = !ignoreTime
        // A missing date is displayed as the current time without being written back into the
        // request.
        val date = date ?: Timestamp()
        dateButton?.run {
            // Each button is enabled exactly when its checkbox is checked, mirroring the request's
            // ignoreDate and ignoreTime flags.
            isEnabled = dateCheckBox!!.isChecked
            setText(StringUtils.getNiceDate(requireContext(), date, true, DateFormatType.SHORT))
            contentDescription = getString(R.string.haf_descr_date_prefix) + ' ' + StringUtils.getNiceDate(requireContext(), date, false, DateFormatType.DESCRIPTION)
        }
        timeButton?.run {
            isEnabled = timeCheckBox!!.isChecked
            val niceTime = StringUtils.getNiceTime(requireContext(), date)
            setText(niceTime)
            contentDescription = getString(R.string.haf_descr_time_prefix) + ' ' + niceTime
        }
        // Shows the request's start location name in the stop field, or an empty string when no
        // start is set.
        stopInput.setText(start.let { if (it != null) it.name else "" })
        // Checked only when a filter is configured and a start location is present.
        countryCheckBox?.isChecked = uicFilter != null && start != null
    }

}
