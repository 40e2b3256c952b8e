package ellazo

import android.widget.CompoundButton

/** Countdown switch under the result screen's board: the board's rows show countdowns or times. */
class StationAdapterCallback(private val screen: StationTableResultScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        SwitchChangeListener(screen).invoke(checked)
    }
}
