package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationResourceProvider

/**
 * The icon picker's icon choice (its menu's "icon" entry): the favourites' icons, the current one marked; a
 * tapped icon closes the screen and goes back under the caller's request key as "TakeMeThereIconSelectionScreen.icon".
 */
class TakeMeThereIconSelectionScreen : BaseScreenFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val resources = SmartLocationResourceProvider(context)
        val current = arguments?.getString("TakeMeThereIconSelectionScreen.icon")
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (key in context.resources.getStringArray(R.array.haf_takemethere_icon_ids)) {
            list.addView(ImageView(context).apply {
                setImageIcon(resources.getIconForKey(key))
                contentDescription = key
                isSelected = key == current
                setOnClickListener { choose(key) }
            })
        }
        return list
    }

    private fun choose(key: String) {
        getNavigator().trimRoute()
        FragmentResultManager.dispatchResult(bundleOf("TakeMeThereIconSelectionScreen.icon" to key),
            arguments?.getString("TakeMeThereIconSelectionScreen.requestKey") ?: "")
    }
}
