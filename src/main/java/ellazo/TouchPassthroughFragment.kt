package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R

/**
 * Fragment with an empty full-size view whose touch events are passed through to the views below.
 */
class TouchPassthroughFragment : BaseMenuFragment() {

    /**
     * A plain full-size view tagged so touches reach the views beneath it; MATCH_PARENT fills the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(context).apply {
            setTag(R.id.tag_pass_touches_through, true)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
}
