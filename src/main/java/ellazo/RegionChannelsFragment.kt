/*
 * The screen reuses the shared checkbox layout and adds a list to its container. The switches'
 * state lives in a RegionSettings view model, and accept saves it before leaving the screen.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import kotlinx.coroutines.launch

/**
 * The push center's region channels ([ManageChannelsAction]): a switch per push channel for the
 * region subscriptions ([RegionChannelAdapter]); accept stores the choice and goes back.
 */
class RegionChannelsFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_push_manage_region_channels)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this) ties the model to the fragment, not its view. Each onCreateView
        // therefore gets the same RegionSettings with its switches already loaded.
        val settings = ViewModelProvider(this)[RegionSettings::class.java]
        return (inflater.inflate(R.layout.haf_screen_checkboxes, container, false) as ViewGroup).apply {
            findViewById<TextView>(R.id.checkboxes_header_text).text = resources.getString(R.string.haf_push_channels_description)
            findViewById<ViewGroup>(R.id.checkboxes_container).addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = RegionChannelAdapter(settings, viewLifecycleOwner)
            })
            findViewById<Button>(R.id.accept_button).apply {
                setText(R.string.haf_accept)
                setOnClickListener {
                    // The save runs in the view's lifecycle scope. If the view is destroyed before
                    // saving ends, the coroutine is cancelled and onBackPressed is not reached.
                    viewLifecycleOwner.lifecycleScope.launch {
                        settings.save()
                        activity?.onBackPressed()
                    }
                }
            }
        }
    }
}
