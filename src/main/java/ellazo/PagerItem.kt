package ellazo

import android.view.View
import android.view.ViewGroup

/** One page of an [ItemPagerAdapter]: the view it shows. */
interface PagerItem {
    fun createView(container: ViewGroup): View
}
