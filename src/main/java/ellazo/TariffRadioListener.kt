/*
 * Finds the position of the checked radio button's id in TariffFilterBinder.radioButtonIds and
 * reports that position, together with the filter, to the binder's option chooser.
 */
package ellazo

import android.widget.RadioGroup
import de.talnolor.tariff.TariffFilterBinder
import de.talnolor.tariff.filters.config.TariffFilter

class TariffRadioListener(val controller: TariffFilterBinder, val filter: TariffFilter) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(view: RadioGroup?, checkedId: Int) {
        // Stays -1 when checkedId is not in radioButtonIds, e.g. -1 after the group is cleared.
        var selected = -1
        // Linear search; the first match wins, e.g. a checkedId equal to the third entry gives
        // selected 2.
        for (i in TariffFilterBinder.radioButtonIds.indices) {
            if (checkedId == TariffFilterBinder.radioButtonIds[i]) {
                selected = i
                break
            }
        }
        controller.optionChooser.onFilterSelected(filter, selected)
    }
}
