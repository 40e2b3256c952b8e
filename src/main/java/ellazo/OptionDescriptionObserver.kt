/*
 * Handles each new RequestParams2 by storing it on the fragment, then rebuilding the options
 * description text and visibility from a provider made for those params; requireContext means the
 * fragment must be attached.
 */
package ellazo

import androidx.lifecycle.Observer
import android.view.View
import de.talnolor.android.R
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider

class OptionDescriptionObserver(
    private val fragment: ConnectionOverviewFragment,
    private val view: View
) : Observer<RequestParams2> {
    override fun onChanged(params: RequestParams2) {
        fragment.request = params
        val optionsView = view.findViewById<OptionDescriptionView>(R.id.options_description)
        val provider = ConnectionOptionDescriptionProvider(fragment.requireContext(), params)
        optionsView.setDescriptionText(OptionDescriptionView.buildDescriptionText(provider, optionsView.context.resources))
        optionsView.visibility = OptionDescriptionView.getDescriptionVisibility(provider)
        // The shortcut action is visible only while the stored request has no journey.
        fragment.shortcutAction?.setVisible(fragment.request?.journey == null)
    }
}
