package ellazo

import android.widget.CompoundButton

/**
 * A monitor flag checkbox of the subscription editor: checking it makes its entry's flags active,
 * unchecking it drops them.
 */
class MonitorFlagCheckedListener(
    private val viewModel: PushEditViewModel,
    private val flagItem: PushAboViews.MonitorFlagEntry,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val flags = LinkedHashSet(viewModel.activeFlags.value ?: listOf())
        if (isChecked) {
            flags.addAll(flagItem.flags)
        } else {
            flags.removeAll(flagItem.flags.toSet())
        }
        viewModel.activeFlags.value = flags.toList()
    }
}
