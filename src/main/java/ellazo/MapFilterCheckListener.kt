/*
 * Pushes each checkbox toggle into the owning view's mobility settings as a copy with only enabled
 * changed; a null current value is passed on as null.
 */
package ellazo

import de.talnolor.map.viewmodel.LiveDataUtils
import de.talnolor.ui.view.ProductCheckBox

class MapFilterCheckListener(val owner: MapFilterView) : ProductCheckBox.OnCheckedChangeListener {
    override fun onCheckChanged(box: ProductCheckBox, checked: Boolean) {
        with(owner) {
            val mapViewModel = viewModel
            val settings = mapViewModel.mobilitySettings
            LiveDataUtils.update(settings, (settings.value as MobilitySettings?)?.copy(enabled = checked))
        }
    }
}
