package ellazo

/** The entries of a station board answer, under the name that the departures data path uses. */
typealias StationEntryList = ConnectionSectionsModel
