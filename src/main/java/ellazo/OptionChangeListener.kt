/*
 * Observes the current TalnolorRequest and refreshes an option group's description button. It
 * updates the button's visibility, then builds a description provider and shows that provider's
 * summary text.
 */
package ellazo

import haf.OptionsAdapterBase

import de.talnolor.app.MainConfig
import androidx.lifecycle.Observer
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.options.OptionDescriptionProviderFactory

class OptionChangeListener(
    private val group: OptionUiGroup,
    private val binder: OptionsAdapterBase<*>,
    private val descriptionButton: ComplexButton
) : Observer<TalnolorRequest?> {

    override fun onChanged(request: TalnolorRequest?) {
        // A null request, or a group that hides its option description, leaves the button
        // unchanged.
        if (request != null && !group.isHideOptionDescription) {
            binder.updateVisibility(descriptionButton, group, request)
            // Whether product descriptions are always shown depends on the request, and the result
            // is passed to the provider factory.
            val config = MainConfig.instance.isProductsDescriptionAlwaysShown(request)
            val descriptionProvider = OptionDescriptionProviderFactory.createDescriptionProvider(
                binder.context, group, request, config, false
            )
            descriptionButton.setSummaryText(descriptionProvider.optionsDescription)
        }
    }
}
