/*
 * Shows the title text of the activity-scoped log details view model in a selectable, scrollable
 * text view, and updates it whenever that text changes.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/**
 * Request page of a request log's details ([LogDetailsPagerAdapter]'s first page): the request's text of
 * [LogDetailsViewModel.titleText].
 */
class PrimaryPageFragment : Fragment() {
    private val viewModel by activityViewModels<LogDetailsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context).apply { setTextIsSelectable(true) }
        // The observer is tied to the view's lifecycle, so it ends with the view and a recreated
        // view does not leave a second observer behind.
        viewModel.titleText.observe(viewLifecycleOwner) { text.text = it }
        return ScrollView(inflater.context).apply { addView(text) }
    }
}
