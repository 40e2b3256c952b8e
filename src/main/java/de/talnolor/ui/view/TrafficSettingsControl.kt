package de.talnolor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.map.R

/**
 * Controls can be shown above the map to control additionally shown traffic.
 * This control can be initialized using a traffic mode.
 *
 * At the end you might need the traffic mode that was last set. So you can listen to changes
 * via [setOnTrafficSituationModeChanged].
 */
class TrafficSettingsControl @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {

    /**
     * Display names for each traffic situation mode in [trafficSituationValues].
     */
    private val trafficSituationNames = context.resources.getTextArray(R.array.haf_names_traffic_situation)

    /**
     * Traffic situation mode values. Index 0 is used when traffic is hidden, index n + 1 belongs to
     * position n of [trafficDelaySeek].
     */
    private val trafficSituationValues = context.resources.getIntArray(R.array.haf_values_traffic_situation)

    // View references
    private val trafficDelaySeek by lazy { findViewById<SeekBar>(R.id.traffic_delay_seek) }
    private val trafficDelayText by lazy { findViewById<TextView>(R.id.seek_bar_text_traffic_delay) }
    private val trafficCheckBox by lazy { findViewById<CheckBox>(R.id.hide_traffic_check_box) }
    private val trafficSettingsIcon by lazy { findViewById<ImageView>(R.id.traffic_settings_icon) }

    // The listener to inform whenever the mode changes
    private var onTrafficSituationChanged: ((Int) -> Unit)? = null

    init {
        val defaultMode = context.resources.getInteger(R.integer.haf_default_traffic_situation)

        /*
         * Setup layout
         */
        View.inflate(context, R.layout.haf_view_mobilitymap_traffic_settings, this)

        /*
         * Setup listeners
         */

        trafficCheckBox.setOnCheckedChangeListener { _, _ ->
            notifyModeChanged()
        }

        // Index 0 of the values is the hidden state, so the seek bar covers the remaining size - 1
        // positions, 0 to size - 2.
        trafficDelaySeek.max = trafficSituationValues.size - 2
        trafficDelaySeek.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                        notifyModeChanged()
                    }

                    override fun onStartTrackingTouch(seek: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seek: SeekBar?) {
                    }
                })

        // Runs after the listeners are set, so the initial mode also refreshes the label and
        // enabled state.
        setMode(defaultMode)
    }

    override fun setEnabled(enabled: Boolean) {

        // Super
        super.setEnabled(enabled)

        trafficDelaySeek.isEnabled = enabled
        trafficDelayText.isEnabled = enabled
    }

    fun setChecked(checked: Boolean) {
        trafficCheckBox.isChecked = checked
    }


    fun setIcon(icon: Drawable?) {
        trafficSettingsIcon.setImageDrawable(icon)
    }

    fun setOnTrafficSituationModeChanged(listener: ((Int) -> Unit)?) {
        onTrafficSituationChanged = listener
    }

    /**
     * Moves the seek bar to the position of the given traffic situation mode and notifies the listener.
     */
    fun setMode(i: Int) {
        val index = trafficSituationValues.indexOfFirst { it == i }
        // Index 0 is the hidden mode and a missing value gives -1; both leave the seek bar where
        // it is.
        if (index > 0) {
            trafficDelaySeek.progress = index - 1
        }
        notifyModeChanged()
    }

    /**
     * Make [onTrafficSituationChanged] listener-lambda to be called.
     */
    internal fun notifyModeChanged() {
        val mode = if (trafficCheckBox.isChecked) {
            // When unchecked, index 0 is reported while the seek bar keeps its position for later.
            trafficSituationValues[trafficDelaySeek.progress + 1]
        } else {
            trafficSituationValues[0]
        }
        onTrafficSituationChanged?.invoke(mode)
        // The label always shows the seek bar's mode name, even while unchecked.
        trafficDelayText.text = trafficSituationNames[trafficDelaySeek.progress + 1]

        // The seek bar and its label are enabled only while the check box is checked.
        setEnabled(trafficCheckBox.isChecked)
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
