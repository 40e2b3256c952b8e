package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import de.talnolor.android.map.R
import de.talnolor.data.TalnolorDataTypes.ZugPosMode
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.setVisible
import ellazo.LiveMapSettings.TrainNumberState

/**
 * Settings screen of the combined mobility map, including the live map options.
 */
class LiveMapFragment(
    internal val mapViewModel: MapViewModel,
    private val mapConfiguration: MapConfiguration?,
    private val params: ZoomParams
) : BaseFragment() {

    /**
     * Kept so the summary can be refreshed after the view is built; null when the layout lacks the
     * button.
     */
    internal var trainPosModeButton: ComplexButton? = null

    init {
        defaultMenuActionsEnabled = true
        setTitle(R.string.haf_action_settings)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.haf_screen_combined_mobilitymap_settings, container, false) as ViewGroup

        val list = root.findViewById<CustomListView>(R.id.list_mobilitymap_settings)
        // A snapshot of the settings at view creation; later changes do not rebuild these
        // controls.
        val liveConfig = mapViewModel.liveMapSettings.value
        val listAdapter = MobilityMapSettingsAdapter(
            requireContext(),
            mapConfiguration,
            liveConfig,
            params,
            mapViewModel
        )
        list.adapter = listAdapter

        val hintText = root.findViewById<TextView?>(R.id.text_mobilitymap_settings_hint)
        hintText.setVisible(listAdapter.showHint)

        val trainNumberCheckListener = TrainNumberCheckListener()
        val trainNumberCheck = root.findViewById<CheckBox?>(R.id.check_livemap_trainnumbers)
        if (trainNumberCheck != null) {
            // The checked state is set before the listener is attached, so this initial value does
            // not post a settings change.
            trainNumberCheck.isChecked = liveConfig?.lineNumber == TrainNumberState.Activated
            val isTrainNumbersOptionVisible = liveConfig?.liveMap?.showTrainNumberOption
            // The checkbox is hidden unless settings exist, the live map is enabled and its config
            // explicitly offers the option.
            if (liveConfig == null || isTrainNumbersOptionVisible == null || !liveConfig.enabled || !isTrainNumbersOptionVisible) {
                trainNumberCheck.visibility = View.GONE
            } else {
                // Even when offered, a NotAvailable state hides the checkbox and it never gets a
                // listener.
                if (liveConfig.lineNumber != TrainNumberState.NotAvailable) {
                    trainNumberCheck.setOnCheckedChangeListener(trainNumberCheckListener)
                } else {
                    trainNumberCheck.visibility = View.GONE
                }
            }
        }

        val trainPosModeButton = root.findViewById<ComplexButton?>(R.id.button_livemap_trainposmode)
        this.trainPosModeButton = trainPosModeButton
        if (trainPosModeButton != null) {
            // A mode picker only makes sense with at least two position modes to choose from.
            if (liveConfig == null || !liveConfig.enabled || liveConfig.zugPosModes().size < 2) {
                trainPosModeButton.visibility = View.GONE
            } else {
                trainPosModeButton.setSummaryText(
                    mapViewModel.liveMapSettings.value?.zugPosMode?.let { describeTrainPosMode(it) }
                )
                trainPosModeButton.setOnClickListener(ActionClickListener6(2, this))
            }
        }
        return root
    }

    /**
     * Exhaustive over ZugPosMode, so adding a mode fails compilation until it gets a label here.
     */
    fun describeTrainPosMode(mode: ZugPosMode): String {
        return when(mode) {
            ZugPosMode.CALC -> resources.getString(R.string.haf_livemap_trainposmode_calc)
            ZugPosMode.CALC_FOR_REPORT -> resources.getString(R.string.haf_livemap_trainposmode_calc_for_report)
            ZugPosMode.CALC_FOR_REPORT_START -> resources.getString(R.string.haf_livemap_trainposmode_calc_for_report_start)
            ZugPosMode.CALC_ONLY -> resources.getString(R.string.haf_livemap_trainposmode_calc_only)
            ZugPosMode.CALC_REPORT -> resources.getString(R.string.haf_livemap_trainposmode_calc_report)
            ZugPosMode.REPORT_ONLY -> resources.getString(R.string.haf_livemap_trainposmode_report_only)
            ZugPosMode.REPORT_ONLY_WITH_STOPS -> resources.getString(R.string.haf_livemap_trainposmode_report_only_with_stops)
        }
    }

    /**
     * Writes the train number choice back to the settings source.
     */
    private inner class TrainNumberCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (buttonView.id == R.id.check_livemap_trainnumbers) {
                val activate =
                    if (buttonView.isChecked) TrainNumberState.Activated else TrainNumberState.Deactivated
                val settingsSource = mapViewModel.liveMapSettings
                // Posting only on a real change avoids a redundant update; a null settings value
                // posts null.
                if (activate != settingsSource.value?.lineNumber) {
                    postValue(
                        settingsSource,
                        settingsSource.value?.copy(lineNumber = activate)
                    )
                }
            }
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
