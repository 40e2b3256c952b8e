/*
 * Shows a weekday checkbox screen for a push editor whose PushEditViewModel lives in a scope named
 * in the fragment arguments. onCreate reads the scope name and fails fast without it. onCreateView
 * then takes the view model from that scope, inflates the layout, sets the header text by
 * subscription type and hands the checkbox container to PushAboViews for binding. getForScope
 * builds the fragment with the same argument key that onCreate reads.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.OperationSchedule
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.DateFormatType

internal class ScopeDialogFragment : BaseFragment() {
    private var _scopeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one getForScope writes. A missing or null name throws here, so
        // the !! in onCreateView never meets null.
        _scopeName = arguments?.getString("ScopedViewModels.scopeName")
            ?: throw IllegalArgumentException("viewmodelscope needs to be provided")
        setTitle(R.string.haf_push_repeat)
        defaultMenuActionsEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resolving through the named scope instead of this fragment lets other screens in that
        // scope share this PushEditViewModel.
        val viewModelProvider = scopedViewModelProvider(requireActivity(), this, _scopeName!!)
        val viewModel = viewModelProvider.get(PushEditViewModel::class.java)
        val list = inflater.inflate(R.layout.haf_screen_checkboxes, container, false) as ViewGroup
        val findViewById = list.findViewById<Button>(R.id.accept_button)
        if (findViewById != null) {
            findViewById.setVisibility(View.VISIBLE)
            findViewById.setText(R.string.haf_accept)
            // The chosen weekdays are already in the shared view model (buildAbo reads them): back.
            findViewById.setOnClickListener { activity?.onBackPressed() }
        }
        val findViewById2 = list.findViewById<TextView>(R.id.checkboxes_header_text)
        if (findViewById2 != null) {
            // Interval subscriptions get a fixed description. For an OperationSchedule an observer
            // keeps the header current. Any other type leaves the header as the layout sets it.
            val isIntervalPushAbo = viewModel.aboLiveData.value is IntervalPushAbo
            val value = viewModel.aboLiveData.value
            if (isIntervalPushAbo) {
                findViewById2.setText(R.string.haf_push_repeat_description)
            } else if (value is OperationSchedule) {
                // Observing with viewLifecycleOwner ends updates when the view is destroyed. The
                // text is set only when the schedule has a timetable end, combining the operation
                // days text with that end date formatted as a normal date.
                viewModel.aboLiveData.observe(viewLifecycleOwner) { livedata ->
                    val mbschedule = livedata as? OperationSchedule
                    if (mbschedule != null) {
                        val timetableEnd = mbschedule.timetableEnd
                        if (timetableEnd != null) {
                            findViewById2.text = getString(
                                R.string.haf_push_repeat_info,
                                mbschedule.operationDaysText,
                                StringUtils.getNiceDate(requireContext(), timetableEnd, true, DateFormatType.NORMAL)
                            )
                        }
                    }
                }
            }
        }
        // requireViewById throws if the layout lacks checkboxes_container, unlike the null-checked
        // lookups above.
        PushAboViews.bindWeekdayCheckboxes(requireContext(), viewLifecycleOwner, list.requireViewById<ViewGroup>(R.id.checkboxes_container), viewModel)
        return list
    }

    companion object {
        private val DEFAULT_INDEX = 0

        /** Returns the weekday screen for the push editor of [scopeName]. */
        @JvmStatic
        fun getForScope(scopeName: String?) = ScopeDialogFragment().apply {
            arguments = Bundle().apply { putString("ScopedViewModels.scopeName", scopeName) }
        }
    }
}
