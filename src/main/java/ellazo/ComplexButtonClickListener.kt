package ellazo

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.data.request.options.model.EnumerableRequestOption
import de.talnolor.data.request.options.ui.OptionUiElement
import haf.OptionsAdapterBase

/**
 * Lets the user pick one value of an enum option from a list dialog; the pick is stored in the
 * request.
 */
class ComplexButtonClickListener(
    private val owner: OptionsAdapterBase<*>,
    private val uiElement: OptionUiElement,
    private val option: EnumerableRequestOption<*>,
    private val title: String?,
    private val values: Array<String?>
) : View.OnClickListener {
    /**
     * The cast of the view model to ProfilesViewModel is unchecked, so a view model of another
     * type fails only when an item is picked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        owner.showTooltip(uiElement)
        // The current request is null until the live data holds one, and in that case the option
        // is looked up as null.
        val request = owner.viewModel.paramsLiveData.value as TalnolorRequest?
        val checked = option.getValueOrdinal(request?.getOption<Any>(option.key))
        // The dialog preselects the value at the checked index. Picking an entry hands the entry's
        // position to RequestOptionSetter through the view model. Cancel closes the dialog and
        // leaves the request as it was.
        AlertDialog.Builder(owner.context)
            .setTitle(title)
            .setSingleChoiceItems(values, checked) { dialog, which ->
                (owner.viewModel as ProfilesViewModel<RequestParams>).update(RequestOptionSetter(option, which))
                // A pick closes the dialog at once, so there is no confirm step.
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
