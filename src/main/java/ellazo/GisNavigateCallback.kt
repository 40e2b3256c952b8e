package ellazo

import de.talnolor.data.GisData
import kotlin.Unit

/**
 * Route of a section, fetched for [ConnectionViewModel.updateNavigation]: the section takes it,
 * its instructions show, and the button to them gets its title once there is something to show.
 */
class GisNavigateCallback(
    private val model: ConnectionViewModel,
    private val section: IvSection,
    private val title: CharSequence?
) : (GisData) -> Unit {
    override fun invoke(gisData: GisData) {
        section.gisData = gisData
        model.sectionAdapter?.notifyDataSetChanged()
        GisErrorCallback(model, title).showButton()
    }
}
