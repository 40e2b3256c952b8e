/*
 * Shows a screen of flag checkboxes tied to a PushEditViewModel, which is reached through a named
 * view model scope. The scope name must be passed in the arguments under
 * "ScopedViewModels.scopeName". The accept button only goes back, and it is enabled only while
 * hasActiveFlags is true.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import de.talnolor.android.R
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.utils.livedata.bindEnabled

class FlagsCheckboxFragment : BaseFragment() {
    private var scopeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scopeName = arguments?.getString("ScopedViewModels.scopeName")

        // Throws IllegalArgumentException when the name is absent, so onCreateView can safely use
        // scopeName!! once onCreate has run.
        requireNotNull(scopeName) { "viewmodelscope needs to be provided" }

        setTitle(R.string.haf_push_monitorflags)
        defaultMenuActionsEnabled = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val vm = scopedViewModelProvider(requireActivity(), this, scopeName!!).get(PushEditViewModel::class.java)
        val contentView = inflater.inflate(R.layout.haf_screen_checkboxes, container, false)

        // If the layout has no accept button, this setup is skipped without an error.
        contentView.findViewById<Button>(R.id.accept_button)?.run {
            isVisible = true
            setText(R.string.haf_accept)
            setOnClickListener {
                // The chosen flags are already in the shared view model (buildAbo reads them): back.
                activity?.onBackPressed()
            }

            // The enabled state follows hasActiveFlags for as long as the view lifecycle lasts.
            this.bindEnabled(viewLifecycleOwner, vm.hasActiveFlags)
        }

        contentView.findViewById<TextView>(R.id.checkboxes_header_text)?.run {
            text = resources.getString(R.string.haf_push_monitorflags_description)
        }

        // requireViewById throws if the layout has no checkboxes container.
        PushAboViews.bindFlagCheckboxes(requireContext(), contentView.requireViewById<ViewGroup>(R.id.checkboxes_container), vm)

        return contentView
    }
}
