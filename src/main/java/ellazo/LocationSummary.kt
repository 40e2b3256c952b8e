package ellazo

/**
 * Information node of a list of locations.
 *
 * Informationsknoten einer Liste von Ortsdatenelementen.
 */
class LocationSummary(val locations : List<LocationItem>, val startIndex: Int, val endIndex: Int, val mr: Int) {
    var selected: Boolean = false
    override fun toString(): String {
        // Throws NoSuchElementException when locations is empty, so a summary needs at least one
        // item before it is printed.
        val firstItem = locations.first()
        val mainInfo = "${firstItem.entry.location.name} (${firstItem.entry.location.stationNumber})"
        // Three locations give "[+ 2]"; a single location adds no suffix.
        val postfix = if (locations.size>1) "[+ ${locations.size-1}]" else ""
        return "$mainInfo$postfix, mr=$mr"
    }
}
