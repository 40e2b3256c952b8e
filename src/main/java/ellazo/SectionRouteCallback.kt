package ellazo

import de.talnolor.data.GisData
import kotlin.Unit

/**
 * The route of an individual section in the connection details was loaded (its preview map): the
 * section takes it and the details' list shows its views anew.
 */
class SectionRouteCallback(private val adapter: ConnectionDetailsAdapter, private val section: Section) : (GisData) -> Unit {
    override fun invoke(gisData: GisData) {
        section.setGisData(gisData)
        adapter.notifyViewsChanged()
    }
}
