/*
 * Handles clicks by action: 0 flips the map toggle, 1 invokes target as a function, others copy a
 * checkable item's checkbox state.
 */
package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel

/** Click listener whose behaviour is selected by [action]. */
class ViewActionClickListener2(val action: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val mapViewModel = target as MapViewModel
                // Does nothing while the toggle state has no value yet.
                if (mapViewModel.toggleState.value != null) {
                    mapViewModel.setChecked(!mapViewModel.toggleState.value!!.checked)
                }
            }
            1 -> {
                (target as Function0<*>).invoke()
            }
            else -> {
                val item = target as CheckableItem
                val compoundButton = item.checkBox
                // Only clicks on the checkbox or its label copy the state.
                if (view === compoundButton || view === item.label) {
                    item.checked = compoundButton.isChecked
                }
            }
        }
    }
}
