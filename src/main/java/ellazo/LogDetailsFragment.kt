package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/**
 * A request log's details, opened from the debug screen's request list: the request and the response page
 * ([LogDetailsPagerAdapter]) of the entry that [LogDetailsViewModel] shows.
 */
class LogDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager(inflater.context).apply {
            id = View.generateViewId()
            adapter = LogDetailsPagerAdapter(childFragmentManager)
        }
}
