/*
 * Builds a menu screen with one checkbox per push channel, bound to a PushEditViewModel taken from
 * a named view model scope. onCreate reads that scope name from the arguments, and onCreateView
 * then relies on it with a non-null assertion, so onCreate must run first. The accept button goes
 * back to the previous screen.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.data.JourneyPushAbo
import de.talnolor.utils.livedata.bindCompoundButton
import de.talnolor.utils.livedata.bindEnabled

class PushChannelsFragment : BaseMenuFragment() {

    var scopeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        scopeName = arguments?.getString("ScopedViewModels.scopeName")

        // A missing scope name stops creation here, so no view is built without a view model
        // scope.
        if (scopeName == null) {
            throw IllegalArgumentException("viewmodelscope needs to be provided")
        }

        setTitle(R.string.haf_push_channels)
        defaultMenuActionsEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewModel = scopedViewModelProvider(requireActivity(), this, scopeName!!).get(PushEditViewModel::class.java)
        return (inflater.inflate(R.layout.haf_screen_checkboxes, container, false) as ViewGroup).apply {
            findViewById<Button?>(R.id.accept_button)?.apply {
                visibility = View.VISIBLE
                setText(R.string.haf_accept)
                setOnClickListener({
                    activity?.onBackPressed()
                })
                // The flag defaults to true, and then return@apply skips only the binding below,
                // leaving the button enabled even when nothing is subscribed.
                if (MainConfig.instance.getBoolean("PUSH_ACTIVATE_NO_CHANNELS", true))
                    return@apply
                this.bindEnabled(viewLifecycleOwner, viewModel.anySubscribed)

            }

            findViewById<TextView?>(R.id.checkboxes_header_text)?.apply {
                text = resources.getString(R.string.haf_push_channels_description)
            }

            val checkBoxContainer = findViewById<ViewGroup>(R.id.checkboxes_container)
            val layoutInflater = LayoutInflater.from(requireContext())
            viewModel.channelSubscriptions.keys.forEach { contentItem ->
                (layoutInflater.inflate(R.layout.haf_view_push_checkbox_item, checkBoxContainer, false) as CheckBox).apply {
                    text = contentItem.name
                    viewModel.channelSubscriptions[contentItem]?.let {
                        this.bindCompoundButton(viewLifecycleOwner, it)
                    }
                    // The checkbox is enabled only for a JourneyPushAbo and only when the channel
                    // lists no categories or lists DETAILS_JOURNEY. A channel restricted to other
                    // categories stays disabled.
                    isEnabled = viewModel.aboLiveData.value is JourneyPushAbo && (contentItem.itemList.isEmpty() || contentItem.itemList.contains(ContentItem.ItemCategory.DETAILS_JOURNEY))
                    checkBoxContainer.addView(this)
                }
            }
        }
    }
}
