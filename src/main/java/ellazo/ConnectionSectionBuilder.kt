package ellazo

import android.content.Context
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.utils.ProductResourceProvider

/**
 * Builds the rows of the kids' journey list (JourneyAdapter) part by part: the start stop, each
 * ride with its arrival stop, each walk or transfer, and the departure stop of a ride after one.
 */
class ConnectionSectionBuilder(val context: Context, val connection: Connection) {
    var items: ArrayList<ListItemBase> = ArrayList()
    val parts: List<Section> = (0 until connection.sectionCount).map { connection.getSection(it) }
    private val formatter = KidsFormatter(context)

    fun addPart(index: Int) {
        val section = parts[index]
        val cancelled = connection.isCancelled
        if (index == 0) {
            items.add(StartStopSection(section.departure, formatter, cancelled))
        } else if (section is JourneyCardData && parts[index - 1] !is JourneyCardData) {
            items.add(StopSection(section.departure, 1, formatter, cancelled))
        }
        if (section is JourneyCardData) {
            items.add(JourneyLegSection(section.journey, ProductResourceProvider(context, section)))
        } else {
            val walk = (section as? IvSection)?.type == TalnolorDataTypes.IVGisType.WALK
            items.add(TransferSection(ProductResourceProvider(context, section), walk))
        }
        if (section is JourneyCardData || index == parts.size - 1) {
            items.add(StopSection(section.arrival, 2, formatter, cancelled))
        }
    }
}
