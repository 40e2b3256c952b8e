package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.ui.view.IVNavigationLineView

/**
 * Walk instructions of a section in the kids' navigation: one line per navigation element of
 * its route.
 */
class SectionAdapter(private val section: IvSection) : LayoutBindingAdapter(R.layout.haf_view_section_instruction) {
    override fun getItemCount(): Int = section.gisData.navigationElements.size

    override fun bindItemView(position: Int, view: View) {
        (view as IVNavigationLineView).setNavigationElement(
            section.gisData.navigationElements[position], "NavigationElement", "NavigationElementIcon"
        )
    }
}
