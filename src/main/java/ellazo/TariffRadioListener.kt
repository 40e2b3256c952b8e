package ellazo

import android.widget.RadioGroup
import de.talnolor.tariff.filters.config.TariffFilter

class TariffRadioListener(val controller: TariffController, val filter: TariffFilter) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(view: RadioGroup?, checkedId: Int) {
        // Stays -1 when checkedId is not in radioIds, e.g. -1 after the group is cleared.
        var selected = -1
        for (i in TariffController.radioIds.indices) {
            if (checkedId == TariffController.radioIds[i]) {
                selected = i
                break
            }
        }
        controller.optionChooser.select(filter, selected)
    }
}
