package ellazo

/**
 * The parts of a trip search (TripSearchRequest) that JourneyRequestMapper fills from the request
 * parameters: where the search starts and ends and in which direction it runs.
 */
interface JourneyRequest {
    fun setDepartureSearch(departure: Boolean)

    fun setForwardSearch(forward: Boolean)

    fun setIndoor(indoor: Boolean)

    fun setDepartureLocations(locations: List<HciLocationData>)

    fun setArrivalLocations(locations: List<HciLocationData>)
}

/**
 * The settings of a trip search that JourneyRequestMapper fills from the request parameters and the
 * option handlers: vias and anti-vias, change rules, filters and what the answer should include.
 */
interface JourneyConfig {
    fun setAntiVias(antiVias: List<AntiViaLocation>)

    fun setVias(vias: List<ViaLocation2>)

    fun setLowCost(lowCost: Boolean)

    fun setMinChangeTime(minutes: Int)

    fun setChangeSpeed(percent: Int)

    fun setAdditionalChangeTime(minutes: Int)

    fun setMaxChanges(maxChanges: Int)

    fun setTariffRequest(tariffRequest: TariffRequest?)

    fun enableUnsharpSearch()

    fun getJourneyFilters(): List<JourneyFilter>

    fun setJourneyFilters(filters: List<JourneyFilter>)

    fun getGisFilters(): List<GisFilter>

    fun setGisFilters(filters: List<GisFilter>)

    fun setPasslistRequested(requested: Boolean)

    fun setPolylineRequested(requested: Boolean)

    fun setTariffRequested(requested: Boolean)

    fun setEcoRequested(requested: Boolean)
}
