/*
 * Screen for editing a journey line filter: a radio group picks include or exclude and a text
 * field holds the lines. Values come from a scoped view model and are written back in onPause.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import de.talnolor.android.R
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.getJsonParcelable
import ellazo.LineFilterModel.FilterData as ProfileScope

class LineFilterFragment: BaseFragment() {

    /**
     * Variable to hold the input widget.
     */
    internal var lineFilterInput: EditText? = null

    /**
     * Lazy so arguments are read only when the view model is first needed; a missing scope falls
     * back to the current global request.
     */
    private val filterData = lazy {
        requireArguments().getJsonParcelable<ProfileScope>("de.talnolor.arguments.WM_SCOPE") ?: ProfileScope.CurrentGlobalRequest
    }

    /**
     * The loader reads filterData only when the view model is first used, so the arguments are
     * parsed lazily too.
     */
    internal val viewModel by lazy(ScopedViewModelLoader(this) { filterData.value })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setBackPressHandler(TicketWebMenuHandler(this))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setTitle(R.string.haf_option_line_filter)

        val layoutInflater = inflater.inflate(
            R.layout.haf_screen_option_line_filter, container, false
        ) as ViewGroup

        val lineFilterRadioGroup = layoutInflater.findViewById<RadioGroup>(R.id.group_line_filter)
        lineFilterInput = layoutInflater.findViewById(R.id.input_line_filter)

        // Each emission re-selects the radio button and puts a new listener on the group, so that
        // listener always writes into the newest params object.
        viewModel.paramsLiveData.observe(viewLifecycleOwner) { data ->
            lineFilterRadioGroup.check(
                if (data.isJourneyFilterLinesInclude)
                    R.id.line_filter_include
                else
                    R.id.line_filter_exclude)
            // The toggle changes the params object in place; nothing is stored until onPause calls
            // update.
            lineFilterRadioGroup.setOnCheckedChangeListener { _, checkedID ->
                data.isJourneyFilterLinesInclude = checkedID == R.id.line_filter_include
            }

            lineFilterInput?.let {
                // When journeyFilterLines is null the field keeps its current text instead of
                // being cleared.
                if (data.journeyFilterLines != null) {
                    // The lines are joined with commas, so a value holding two lines shows as two
                    // entries separated by ",".
                    it.setText(ByteArrayTools.toString(data.journeyFilterLines, ","))
                }
            }
        }

        layoutInflater.findViewById<ImageButton>(R.id.button_reset_line_filter)?.let { reset ->
            reset.setOnClickListener {
                // Reset only clears the field; the cleared value takes effect in onPause like any
                // other edit.
                lineFilterInput?.text = null
            }
        }

        return layoutInflater
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pushes the edited filter through JourneyFilterUpdater, which has this
        // fragment and so its input field.
        viewModel.update(JourneyFilterUpdater(this))
    }

    private companion object {
        private val DEFAULT_CODE = 0
    }
}
