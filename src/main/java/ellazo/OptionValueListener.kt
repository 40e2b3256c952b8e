package ellazo

import de.talnolor.data.request.options.model.IntRequestOption
import haf.OptionsAdapterBase

/**
 * Stores the duration picked for an int option of the options list in its request.
 */
class OptionValueListener(
    private val owner: OptionsAdapterBase<*>,
    private val option: IntRequestOption
) : DurationPickerDialog.Callback {
    @Suppress("UNCHECKED_CAST")
    override fun onDurationPicked(minutes: Int) {
        (owner.viewModel as ProfilesViewModel<RequestParams>).update(IntOptionSetter(option, minutes))
    }
}
